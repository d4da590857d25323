/*
 * Robolectric tests that run the app on a simulated Samsung foldable and move it between screens
 * with SamsungFoldable's fold and unfold. They check that the resolutions list, the cover-screen
 * check, the stored native sizes and the Quick Settings tile all follow the screen in use. The app
 * does its work in coroutines and posted messages, so every check polls through awaitMain.
 * awaitMain advances the main looper in small steps until a value turns non-null.
 * SamsungFoldable.setUp runs before each test and Phone.settle after it.
 */
package app.coverscreen

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.proto.DeviceCheck
import com.brabetra.pixels.PixelsApp
import com.brabetra.pixels.R
import com.brabetra.pixels.ui.elrara.ResolutionsListActivity
import com.brabetra.pixels.ui.melbevel.QSTileResSw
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
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import phonehost.QuickSettingsHost
import phonehost.Phone
import phonehost.SamsungFoldable
import java.time.Duration

/** A Samsung foldable: the app is created only after the test has declared Samsung's feature. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FoldTest {
    /**
     * A getter rather than a stored field, so the application is looked up, and with lazy loading
     * created, only when a test first touches it, after setUp.
     */
    private val app get() = RuntimeEnvironment.getApplication() as PixelsApp

    @Before
    fun setUp() = SamsungFoldable.setUp()

    @After
    fun settle() = Phone.settle()

    @Test
    fun foldingSwitchesTheListToTheCoverScreensResolutionsAndUnfoldingBack() {
        val activity = Robolectric.buildActivity(ResolutionsListActivity::class.java).setup().get()
        // Unfolded, the list shows the main display's three sizes; the wait ends once three rows
        // are laid out.
        assertEquals(listOf("3200x1440", "2400x1080", "1600x720"), rows(activity) { it.size == 3 })
        afterStart()

        SamsungFoldable.fold()
        // The predicate checks the first row, so the stale unfolded list, whose first row is
        // 3200x1440, does not end the wait early.
        assertEquals(listOf("2520x1080", "1680x720"), rows(activity) { it.firstOrNull() == "2520x1080" })
        assertTrue(DeviceCheck.isCoverScreen())
        awaitMain { activity.findViewById<TextView>(R.id.header_title)?.text?.toString()?.takeIf { it == "FHD+[2520x1080]" } }
        val sizes = runBlocking { app.settingsRepository.resoConfigFlow.first() }
        // Both sizes are printed height by width; nativeResoC holds the cover screen and
        // nativeReso the main display, and a missing one prints "null" and fails.
        assertEquals("2520x1080 3200x1440", "${sizes.nativeResoC?.height}x${sizes.nativeResoC?.width} ${sizes.nativeReso?.height}x${sizes.nativeReso?.width}")

        SamsungFoldable.unfold()
        assertEquals(listOf("3200x1440", "2400x1080", "1600x720"), rows(activity) { it.firstOrNull() == "3200x1440" })
    }

    @Test
    fun foldedTheTileCyclesTheCoverScreensResolutions() {
        // The three unfolded entries must be stored before the start is allowed to finish and the
        // phone folds.
        awaitMain { runBlocking { app.resoRepository.resoConfigFlow.first() }.takeIf { it.size == 3 } }
        afterStart()
        SamsungFoldable.fold()
        val rows = awaitMain { runBlocking { app.resoRepository.resoConfigFlow.first() }.takeIf { it.size == 5 } }
        // Only these two rows are marked for the tile and stored again; setAll takes varargs,
        // hence the spread of the array.
        runBlocking { app.resoRepository.setAll(*rows.filter { it.id in setOf("2400x1080", "1680x720") }.map { it.setEnableQs(true) }.toTypedArray()) }
        assertTrue(app.resoUtil.resolutionManager.policy.setPolicyAllowed())
        // The service is created and bound to QuickSettingsHost before onTileAdded, so qsTile
        // exists when the tile updates itself.
        val tile = Robolectric.buildService(QSTileResSw::class.java).create().get().also {
            QuickSettingsHost.bind(it)
            it.onTileAdded()
        }

        // The single click is expected to land on HD+ [1680x720], one of the two resolutions
        // enabled above.
        tile.onClick()

        awaitMain { tile.qsTile.label?.toString()?.takeIf { it == "HD+" } }
        awaitMain { ShadowToast.showedToast("Switched to HD+[1680x720]").takeIf { it } }
    }

    /** The list's row sizes, header excluded, once [ready] holds. */
    private fun rows(activity: ResolutionsListActivity, ready: (List<String>) -> Boolean): List<String> = awaitMain {
        val list = activity.requireViewById<RecyclerView>(R.id.main_list)
        // Without a measure and layout pass the RecyclerView creates no children; 1440x3200 is
        // large enough for every row.
        list.measure(0, 0)
        list.layout(0, 0, 1440, 3200)
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.item_size)?.text?.toString()?.substringBefore(' ') }
            .takeIf(ready)
    }

    /** Lets the app finish its start (it waits up to two seconds for the display) before the phone is folded. */
    private fun afterStart() = repeat(30) {
        // Each round advances the looper's clock by 100 ms, so 30 rounds give 3 s, beyond the
        // two-second wait; the sleep lets background threads run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }

    /**
     * Returns the first non-null value, or fails after 1000 rounds of 10 ms of looper time each.
     */
    private fun <T : Any> awaitMain(value: () -> T?): T {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }
}
