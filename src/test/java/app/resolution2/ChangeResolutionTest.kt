/*
 * Robolectric tests of changing the display's size and density. They cover applying from the list,
 * the size and density checks, testing with automatic revert, reset, and the path without the
 * secure-settings permission. Each call runs off the main thread through onApp while the main
 * looper keeps running, so toasts and activity relaunches happen as in the app. Later effects are
 * polled through awaitMain. The display starts at QHD+ 3200x1440 and 560 dpi, as the assertions on
 * header() show. Phone.setUp prepares the device before each test and Phone.settle runs after it.
 */
package app.resolution2

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import app.resources.ResolutionWarning
import app.settings.SettingsRepository
import com.brabetra.pixels.PixelsApp
import com.brabetra.pixels.R
import com.brabetra.pixels.data.room.model.ResolutionDetails
import com.brabetra.pixels.ui.elrara.ResolutionsListActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import phonehost.Phone

@RunWith(RobolectricTestRunner::class)
class ChangeResolutionTest {
    private val app get() = RuntimeEnvironment.getApplication() as PixelsApp
    /**
     * The app's resolution helper, read through the current application on each access.
     */
    private val helper get() = app.resoUtil

    @Before
    fun setUp() = Phone.setUp()

    @After
    fun settle() = Phone.settle()

    @Test
    fun applyFromTheListShowsTheNewSizeAndDpiAndRecordsIt() {
        val activity = launch()

        // false applies the resolution to stay; the true of the testing case below starts a
        // countdown and reverts.
        val result = onApp { activity.applyResolution(fhd("420"), false) }

        assertEquals(Success, result)
        assertTrue(ShadowToast.showedToast("Switched to FHD+[2400x1080]"))
        assertEquals("Applied FHD+[2400x1080]", ShadowToast.getTextOfLatestToast())
        // The relaunched screen, drawn at the new density, shows it
        val shown = awaitMain { screen.get().takeIf { it !== activity && it.resources.displayMetrics.densityDpi == 420 } }
        awaitMain { shown.findViewById<TextView>(R.id.header_title)?.text?.toString()?.takeIf { it == "FHD+[2400x1080]" } }
        assertEquals("420 dpi", shown.requireViewById<TextView>(R.id.header_dpi).text.toString())
        // The forced size is stored as width then height: 1080 by 2400 becomes "1080,2400".
        assertEquals("1080,2400", Settings.Global.getString(app.contentResolver, "display_size_forced"))
        val prefs = onApp { app.settingsRepository.dataStore.data.first() }
        // The last working resolution is kept as the details' string form, with restoring turned
        // on.
        assertEquals(helper.getResolutionDetails().toString(), prefs[SettingsRepository.lastWorkingResoKey])
        assertEquals(true, prefs[SettingsRepository.restoreLastWorkingKey])
    }

    @Test
    fun autoDpiKeepsTheScale() {
        // "auto" scales the native 560 dpi by 0.75, the ratio of both 2400/3200 and 1080/1440,
        // which gives 420.
        assertEquals(ApplySuccess, onApp { ApplyResolutionCoroutine(helper, true, fhd("auto"))() })
        assertEquals("420", helper.getResolutionDetails().dpi)
    }

    @Test
    fun bothSidesOf200OrLessAreTooSmallEvenWithoutChecks() {
        assertEquals(ResolutionTooSmall, onApp { ApplyResolutionCoroutine(helper, false, details(200, 200, "100"))() })
        // Raising one side to 201 is enough to pass, with the same density.
        assertEquals(ApplySuccess, onApp { ApplyResolutionCoroutine(helper, false, details(201, 200, "100"))() })
    }

    @Test
    fun checksWarnOfSizesAndDensitiesFarFromTheDisplaysAndChangeNothing() {
        // Each case moves one value away from 3200x1440 at 560 dpi: the heights 6100 and 1270, the
        // widths 2740 and 570, and the densities 167 and 841.
        val cases = listOf(
            details(6100, 1440, "560") to ResolutionWarning.HIRESHEIGHTWARNING,
            details(1270, 1440, "560") to ResolutionWarning.LOWRESHEIGHTWARNING,
            details(3200, 2740, "560") to ResolutionWarning.HIRESWIDTHWARNING,
            details(3200, 570, "560") to ResolutionWarning.LOWRESWIDTHWARNING,
            fhd("167") to ResolutionWarning.LOWDPIWARNING,
            fhd("841") to ResolutionWarning.HIDPIWARNING
        )
        for ((reso, warning) in cases) {
            // With checks on, each case returns its own warning wrapped in Warning, and nothing is
            // applied.
            assertEquals(Warning(warning), onApp { ApplyResolutionCoroutine(helper, true, reso)() })
        }
        // After all six warnings the display is still at its native size and density.
        assertEquals("QHD+[3200x1440] 560", header())
        // Without the checks the same far-off density is applied
        assertEquals(ApplySuccess, onApp { ApplyResolutionCoroutine(helper, false, fhd("841"))() })
        assertEquals("FHD+[2400x1080] 841", header())
    }

    @Test
    fun testingAResolutionCountsDownAndRevertsToTheEarlierOne() {
        val activity = launch()

        val result = onApp { activity.applyResolution(fhd("420"), true) }

        assertEquals(Success, result)
        assertTrue(ShadowToast.showedToast("Switched to FHD+[2400x1080]"))
        // Every countdown value from 8 down to 0 must have appeared as its own toast.
        for (i in 8 downTo 0) assertTrue(ShadowToast.showedToast("Reverting in $i"))
        assertTrue(ShadowToast.showedToast("Reverting to QHD+[3200x1440].."))
        assertTrue(ShadowToast.showedToast("Done: 560 dpi"))
        assertEquals("Applied QHD+[3200x1440]", ShadowToast.getTextOfLatestToast())
        assertEquals("QHD+[3200x1440] 560", header())
    }

    @Test
    fun testingTheCurrentResolutionChangesNothing() {
        val current = helper.getResolutionDetails()

        // Changing to the resolution already in use returns SameResolution and only shows a toast.
        assertEquals(SameResolution, onApp { changeResolution(app, helper, current, false, current) })
        assertEquals("This resolution is already in use", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun resetFromTheMenuBringsBackTheNativeSizeAndDensity() {
        val activity = launch()
        onApp { changeResolution(app, helper, fhd("420"), true, null) }

        // From the screen relaunched at the new size; the reset relaunches it again and goes on
        shadowOf(awaitMain { screen.get().takeIf { it !== activity } }).clickMenuItem(R.id.menu_reset)

        awaitMain { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Resolution reset to QHD+[3200x1440]" } }
        assertEquals("QHD+[3200x1440] 560", header())
        // A reset leaves the setting as an empty string; where nothing was ever forced, as in the
        // permission test, it reads null.
        assertEquals("", Settings.Global.getString(app.contentResolver, "display_size_forced"))
        awaitMain { screen.get().findViewById<TextView>(R.id.header_title)?.text?.toString()?.takeIf { it == "QHD+[3200x1440]" } }
    }

    @Test
    fun resetWithThePolicyOffEnablesItAndShowsFailed() {
        // With the policy off, the reset returns false and turns the policy on; the idle lets its
        // toast show.
        assertEquals(false, reset())
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Failed, please try again", ShadowToast.getTextOfLatestToast())
        assertTrue(helper.resolutionManager.policy.isPolicyAllowed())
    }

    @Test
    fun withoutThePermissionThePermissionFlowOpensAndNothingChanges() {
        // Called again, Phone.setUp replaces the device set up before the test with one lacking
        // the permission.
        Phone.setUp(secureSettingsGranted = false)
        val activity = launch()

        assertFalse(helper.permissionUtil.hasSecureSettingsPermission())
        assertEquals(PermissionDenied, onApp { activity.applyResolution(fhd("420"), false) })
        assertEquals("Permission needed", permissionDialogTitle())
        assertEquals("QHD+[3200x1440] 560", header())
        // null: the setting was never written.
        assertEquals(null, Settings.Global.getString(app.contentResolver, "display_size_forced"))
    }

    @Test
    fun openedWithXwpnTheListShowsThePermissionFlow() {
        Phone.setUp(secureSettingsGranted = false)
        // The launch intent carries the "XWPN" extra set to true, which is enough for the list to
        // open the permission flow.
        val intent = Intent(app, ResolutionsListActivity::class.java).putExtra("XWPN", true)
        Robolectric.buildActivity(ResolutionsListActivity::class.java, intent).setup()

        assertEquals("Permission needed", permissionDialogTitle())
    }

    /** The list screen as shown now: a forced size or density relaunches it. */
    private lateinit var screen: ActivityController<ResolutionsListActivity>

    /**
     * Keeps the controller, so later lookups through screen follow the activity it holds.
     */
    private fun launch(): ResolutionsListActivity = Robolectric.buildActivity(ResolutionsListActivity::class.java).setup().also { screen = it }.get()

    private fun permissionDialogTitle(): String? {
        // Runs the looper so that a posted dialog is showing before its title is read.
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog()?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString()
    }

    /**
     * Polls up to 500 times, running all due main-looper work each round, and returns the first
     * non-null value.
     */
    private fun <T : Any> awaitMain(value: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /**
     * Formats the current resolution as name[height x width] dpi; toInt turns 3200.0 into 3200.
     */
    private fun header() = helper.getResolutionDetails().let { "${it.resName}[${it.resHeight?.toInt()}x${it.resWidth?.toInt()}] ${it.dpi}" }

    private fun fhd(dpi: String) = details(2400, 1080, dpi).copy(resName = "FHD+")

    /**
     * The id is height x width, the name "Custom", and the density is kept as the given string,
     * for example "auto".
     */
    private fun details(height: Int, width: Int, dpi: String) =
        ResolutionDetails("${height}x$width", height.toFloat(), width.toFloat(), "Custom", null, false, dpi, false, true, false)

    /**
     * Runs [block] off the main thread, as the app does, while the main looper runs the toasts
     * it posts; returns its result.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    /** The reset as the app runs it: ActionCoroutine label 0 on the resolution helper. */
    @Suppress("UNCHECKED_CAST")
    private fun reset() = onApp { (ActionCoroutine(helper, null, 0) as suspend CoroutineScope.() -> Any?)(this) }

    /**
     * Starts block on Dispatchers.Default and keeps idling the main looper until it completes.
     * check throws IllegalStateException after 30 s of real time. getCompleted returns the result
     * or rethrows the block's exception.
     */
    private fun <T> onApp(block: suspend CoroutineScope.() -> T): T {
        val job = CoroutineScope(Dispatchers.Default).async(block = block)
        val deadline = System.currentTimeMillis() + 30_000
        while (!job.isCompleted) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return job.getCompleted()
    }
}
