/*
 * Robolectric tests of the app's start, each run after Phone.setUp and followed by Phone.settle.
 * The tests check that the resolution repository receives the stock rows and the settings store an
 * install date, that the component's encrypted preferences keep a written value, and that the
 * launcher header shows the current display. Results that appear later are polled with awaitMain,
 * which advances the main looper between reads.
 */
package com.brabetra.pixels

import android.os.Looper
import android.widget.TextView
import app.settings.SettingsRepository
import com.brabetra.pixels.ui.elrara.ResolutionsListActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import phonehost.Phone
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app get() = RuntimeEnvironment.getApplication() as PixelsApp

    @Before
    fun setUp() = Phone.setUp()

    @After
    fun settle() = Phone.settle()

    @Test
    fun startSeedsOneStockRowPerDisplayModeAndTheInstallDate() {
        // awaitMain re-reads the flow's first emission each round and returns once it is
        // non-empty, so rows written after start-up still count.
        val rows = awaitMain { runBlocking { app.resoRepository.resoConfigFlow.first() }.takeIf { it.isNotEmpty() } }
        assertEquals(setOf("3200x1440", "2400x1080", "1600x720"), rows.map { it.id }.toSet())
        // Sorting by resHeight descending puts 3200 before 2400 before 1600, so the names must
        // come out as QHD+, FHD+, HD+.
        assertEquals(listOf("QHD+", "FHD+", "HD+"), rows.sortedByDescending { it.resHeight }.map { it.resName })
        assertEquals(true, rows.all { it.isStock && it.isTested && !it.isCoverScreen })
        val prefs = awaitMain {
            runBlocking { app.settingsRepository.dataStore.data.first() }.takeIf { it[SettingsRepository.installDateKey] != null }
        }
        assertNotNull(prefs[SettingsRepository.installDateKey])
    }

    @Test
    fun encryptedPreferencesOpenAndKeepValues() {
        val component = app.generatedComponent() as appcore.DisplayComponent
        // Under the SharedPreferences contract commit writes synchronously, and the read below
        // uses true as its default, so a false result can only come from the stored value.
        component.preferencesProvider.get().edit().putBoolean("0x902", false).commit()
        assertEquals(false, component.preferencesProvider.get().getBoolean("0x902", true))
    }

    @Test
    fun launcherShowsTheCurrentResolutionAndDpi() {
        val activity = Robolectric.buildActivity(ResolutionsListActivity::class.java).setup().get()
        // The header row shows once the view model has read the display.
        awaitMain { activity.findViewById<TextView>(R.id.header_title)?.text?.toString()?.takeIf { it.isNotEmpty() } }
        assertEquals("QHD+[3200x1440]", activity.requireViewById<TextView>(R.id.header_title).text.toString())
        assertEquals("560 dpi", activity.requireViewById<TextView>(R.id.header_dpi).text.toString())
    }

    /** Runs the main looper, its clock going on with the real one, until [value] gives a result. */
    private fun <T : Any> awaitMain(value: () -> T?): T {
        // 500 rounds of 10 ms looper time, each with a 10 ms real sleep, give about 5 s on each
        // clock before the AssertionError.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }
}
