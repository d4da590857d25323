/*
 * Robolectric tests of the quick-settings tile QSTileResSw, bound through QuickSettingsHost. Each
 * test waits for the three stock rows, marks some rows for the tile, may turn the hidden-API
 * policy on, then taps once or twice. It checks the label, a toast, the shown resolution or the
 * activity the tile started. Messages from ToastActivity are read by building that activity, which
 * finishes during setup.
 */
package com.brabetra.pixels.ui.melbevel

import android.content.Intent
import android.os.Looper
import com.brabetra.pixels.PixelsApp
import com.brabetra.pixels.data.room.model.ResolutionDetails
import com.brabetra.pixels.ui.ToastActivity
import com.brabetra.pixels.ui.elrara.ResolutionsListActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import phonehost.Phone
import phonehost.QuickSettingsHost
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TileTest {
    private val app get() = RuntimeEnvironment.getApplication() as PixelsApp

    @Before
    fun setUp() = Phone.setUp()

    @After
    fun settle() = Phone.settle()

    @Test
    fun eachTapAppliesTheNextResolutionMarkedForTheTileWithItsToast() {
        markForTile("2400x1080", "1600x720")
        allowHiddenApi()
        val tile = addTile()
        // The label first names the shown native resolution, QHD+.
        awaitMain { tile.label().takeIf { it == "QHD+" } }

        // With 2400x1080 and 1600x720 marked and QHD+ shown, the first tap is expected to go to
        // HD+ and the second to FHD+, each with its "Switched to" toast.
        tile.onClick()
        awaitMain { tile.label().takeIf { it == "HD+" } }
        awaitMain { ShadowToast.showedToast("Switched to HD+[1600x720]").takeIf { it } }
        assertEquals("1600x720", shown())

        tile.onClick()
        awaitMain { tile.label().takeIf { it == "FHD+" } }
        awaitMain { ShadowToast.showedToast("Switched to FHD+[2400x1080]").takeIf { it } }
        assertEquals("2400x1080", shown())
    }

    @Test
    fun withoutThePermissionATapOpensTheListAskingForIt() {
        // Sets the phone up again with secureSettingsGranted false, before any row is read or
        // marked.
        Phone.setUp(secureSettingsGranted = false)
        markForTile("2400x1080")
        addTile().onClick()

        val intent = awaitMain { shadowOf(app).nextStartedActivity }
        assertEquals(ResolutionsListActivity::class.java.name, intent.component?.className)
        // Besides opening the list, the intent is expected to carry the "XWPN" boolean extra as
        // true, while the display stays native.
        assertTrue(intent.getBooleanExtra("XWPN", false))
        assertEquals("3200x1440", shown())
    }

    @Test
    fun withTheHiddenApiPolicyOffATapTurnsItOnAndSaysSo() {
        markForTile("2400x1080")
        // There is no allowHiddenApi here, so the policy starts off; the tap is expected to turn
        // it on without switching.
        addTile().onClick()

        assertEquals("Hidden API access enabled, tap the tile again", toastActivityText())
        assertTrue(app.resoUtil.resolutionManager.policy.isPolicyAllowed())
        assertEquals("3200x1440", shown())
    }

    @Test
    fun withNothingMarkedForTheTileATapSaysSo() {
        // This test only waits for the stock rows; none is marked for the tile.
        awaitRows()
        allowHiddenApi()
        addTile().onClick()

        assertEquals(
            "No resolutions are shown in the tile: turn on \"Show in the quick-settings tile\" in a resolution's options",
            toastActivityText()
        )
    }

    @Test
    fun theOnlyEntryAlreadyShownIsNotAppliedAgain() {
        markForTile("3200x1440")
        allowHiddenApi()
        // 3200x1440 is also what the display shows, so the single marked entry is the one already
        // in use.
        addTile().onClick()

        assertEquals("This resolution is already in use", toastActivityText())
    }

    @Test
    fun anUntestedEntryOpensTheListAtIt() {
        awaitRows()
        // An extra row outside the stock ids, stored with its own flags; the tap is expected to
        // open the list with its id in "XURI".
        val untested = ResolutionDetails("2000x900:auto", 2000f, 900f, "Mine", null, false, null, true, false, false)
        runBlocking { app.resoRepository.setAll(untested) }
        allowHiddenApi()
        addTile().onClick()

        val intent = awaitMain { shadowOf(app).nextStartedActivity }
        assertEquals(ResolutionsListActivity::class.java.name, intent.component?.className)
        assertEquals("2000x900:auto", intent.getStringExtra("XURI"))
        assertEquals("3200x1440", shown())
    }

    /** The tile as the quick-settings panel adds it and starts listening to it. */
    private fun addTile(): QSTileResSw = Robolectric.buildService(QSTileResSw::class.java).create().get().also {
        QuickSettingsHost.bind(it)
        it.onTileAdded()
        it.onStartListening()
    }

    private fun QSTileResSw.label() = qsTile.label?.toString()

    /**
     * The stock resolutions, once the app's start has settled: here the display changes right
     * after the app starts, so both of its start-up passes store them.
     */
    private fun awaitRows(): List<ResolutionDetails> {
        awaitMain { runBlocking { app.resoRepository.resoConfigFlow.first() }.takeIf { it.size == 3 } }
        // Once three rows appear, 30 rounds of 100 ms looper time, each with a 10 ms real sleep,
        // give the second start-up pass 3 s before the rows are read.
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        return runBlocking { app.resoRepository.resoConfigFlow.first() }
    }

    /** Turns on "Show in the quick-settings tile" for the stock resolutions with these ids. */
    private fun markForTile(vararg ids: String) {
        // Each marked row is stored through one setAll call.
        val marked = awaitRows().filter { it.id in ids }.map { it.setEnableQs(true) }
        runBlocking { app.resoRepository.setAll(*marked.toTypedArray()) }
    }

    /** The hidden-API policy as an earlier tap left it: on. */
    private fun allowHiddenApi() = assertTrue(app.resoUtil.resolutionManager.policy.setPolicyAllowed())

    /** Opens the ToastActivity the tile started and returns the toast it showed before finishing. */
    private fun toastActivityText(): String? {
        val intent: Intent = awaitMain { shadowOf(app).nextStartedActivity }
        assertEquals(ToastActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(ToastActivity::class.java, intent).setup().get()
        // setup runs the activity's start, after which it must already be finishing; the toast it
        // showed is then the latest one ShadowToast saw.
        assertTrue(activity.isFinishing)
        return ShadowToast.getTextOfLatestToast()
    }

    private fun shown() = app.resoUtil.getResolutionDetails().let { "${it.resHeight?.toInt()}x${it.resWidth?.toInt()}" }

    /** Runs the main looper, its clock going on with the real one, until [value] gives a result. */
    private fun <T : Any> awaitMain(value: () -> T?): T {
        // 1000 rounds give about 10 s on the looper clock and in real time, twice the limit in the
        // other tests.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }
}
