/*
 * Drives the resolutions list screen under Robolectric: each test launches it, clicks a row to
 * open the options sheet, presses sheet buttons and checks the views and the stored repositories
 * and settings. The `screen` field holds the controller of the screen being shown. `launch` sets
 * it, and `shownSheet` reads the sheet through it, so a sheet is still found after a forced size
 * relaunches the activity. Nearly every read goes through `awaitMain`, which advances the main
 * looper in small steps until a value appears, because loading, seeding and relaunching finish
 * asynchronously.
 */
package com.brabetra.pixels

import android.os.Build
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brabetra.pixels.data.room.model.ResolutionDetails
import com.brabetra.pixels.ui.elrara.ResolutionsListActivity
import com.google.android.material.materialswitch.MaterialSwitch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import phonehost.Phone
import java.time.Duration
import zendetia.ResolutionsFragment

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * A getter, so each access reads the current application and casts it to `PixelsApp`.
     */
    private val app get() = RuntimeEnvironment.getApplication() as PixelsApp

    @Before
    fun setUp() = Phone.setUp()

    @After
    fun settle() = Phone.settle()

    /** The list screen as shown now: a forced size or density relaunches it, its sheet with it. */
    private lateinit var screen: ActivityController<ResolutionsListActivity>

    /**
     * `setup()` takes the activity to the resumed state, and the controller is stored before the
     * activity is returned, so `shownSheet` can find the sheet right after the call.
     */
    private fun launch(): ResolutionsListActivity =
        Robolectric.buildActivity(ResolutionsListActivity::class.java).setup().also { screen = it }.get()

    /** The options sheet of the screen as shown now. */
    private fun shownSheet(): ResolutionsFragment =
        awaitMain { screen.get().supportFragmentManager.fragments.filterIsInstance<ResolutionsFragment>().firstOrNull()?.takeIf { it.binding != null } }

    /** The list's row names, header excluded, once [ready] holds. */
    private fun rows(activity: ResolutionsListActivity, ready: (List<String>) -> Boolean): List<String> = awaitMain {
        val list = activity.requireViewById<RecyclerView>(R.id.main_list)
        // The RecyclerView only creates its row children after a measure and layout pass, so the
        // list is laid out at 1440 by 3200 by hand. The header child has no `item_name` view, so
        // `mapNotNull` drops it.
        list.measure(0, 0)
        list.layout(0, 0, 1440, 3200)
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.item_name)?.text?.toString() }
            .takeIf(ready)
    }

    @Test
    fun launchShowsHeaderInfoCardAndOneRowPerStockResolution() {
        val activity = launch()
        // With no saved resolutions, only the three seeded ones appear.
        assertEquals(listOf("QHD+", "FHD+", "HD+"), rows(activity) { it.size == 3 })
        // The header puts the height first in the brackets, so QHD+ reads 3200x1440.
        assertEquals("QHD+[3200x1440]", activity.requireViewById<TextView>(R.id.header_title).text.toString())
        assertEquals("${Build.MODEL} | Android ${Build.VERSION.RELEASE}", activity.requireViewById<TextView>(R.id.info_device).text.toString())
    }

    @Test
    fun tappingARowOpensTheActionsSheet() {
        val activity = launch()
        rows(activity) { it.size == 3 }
        val list = activity.requireViewById<RecyclerView>(R.id.main_list)
        // Child 0 is the header, so child 2 is the second resolution, FHD+.
        list.getChildAt(2).performClick()
        val sheet = shownSheet()
        assertEquals("FHD+", sheet.getSheetViewModel().selectedResolution.value?.resName)
        // The row's handler and the screen's following of the selection both open it: one sheet
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // After 500 ms more of looper time, the fragment manager still holds exactly one sheet.
        assertEquals(1, activity.supportFragmentManager.fragments.filterIsInstance<ResolutionsFragment>().size)
    }

    @Test
    fun deletingASavedResolutionRemovesItsRow() {
        val saved = saveMine(tested = true)
        val activity = launch()
        assertEquals(listOf("QHD+", "FHD+", "HD+", "Mine"), rows(activity) { it.size == 4 })
        // The header and the three stock rows come first, so child 4 is the saved "Mine" row.
        activity.requireViewById<RecyclerView>(R.id.main_list).getChildAt(4).performClick()
        val sheet = shownSheet()
        // Delete is pressed only once the sheet's selection is the saved row, so it removes "Mine"
        // and not a stock row.
        awaitMain { sheet.getSheetViewModel().selectedResolution.value?.takeIf { it.id == saved.id } }
        sheet.requireDialog().requireViewById<android.view.View>(R.id.sheet_delete).performClick()
        assertEquals(listOf("QHD+", "FHD+", "HD+"), rows(activity) { it.size == 3 })
    }

    @Test
    fun theTileSwitchIsKeptInResoTable() {
        val activity = launch()
        rows(activity) { it.size == 3 }
        activity.requireViewById<RecyclerView>(R.id.main_list).getChildAt(2).performClick()
        val sheet = shownSheet()
        val switch = sheet.requireDialog().requireViewById<MaterialSwitch>(R.id.sheet_tile_switch)
        switch.performClick()
        // The stock FHD+ record has the id "2400x1080", and the poll waits until the stored switch
        // state reaches the repository.
        val stored = awaitMain { runBlocking { app.resoRepository.load("2400x1080").first() }?.takeIf { it.enableQs } }
        assertNotNull(stored)
    }

    /** "Mine", saved after the stock resolutions are seeded. */
    private fun saveMine(tested: Boolean = false, inTile: Boolean = false): ResolutionDetails {
        // Waits for the stock list to be seeded, so "Mine" is stored after it and shows as the
        // last row.
        awaitMain { runBlocking { app.resoRepository.resoConfigFlow.first() }.takeIf { it.isNotEmpty() } }
        // The id "2000x900:auto" is what later lookups use through `saved.id`. `inTile` and
        // `tested` pass through to the constructor.
        val saved = ResolutionDetails("2000x900:auto", 2000f, 900f, "Mine", null, false, null, inTile, tested, false)
        runBlocking { app.resoRepository.setAll(saved) }
        return saved
    }

    /** The options sheet, open on the row at [index] (1 is the first resolution). */
    private fun openSheet(activity: ResolutionsListActivity, index: Int): ResolutionsFragment {
        // Uses `>= 3` so the same helper works with or without a saved "Mine" row.
        rows(activity) { it.size >= 3 }
        activity.requireViewById<RecyclerView>(R.id.main_list).getChildAt(index).performClick()
        return shownSheet()
    }

    /**
     * Reads from the sheet's dialog, so the sheet must already be showing.
     */
    private fun sheetText(sheet: ResolutionsFragment, id: Int) = sheet.requireDialog().requireViewById<TextView>(id).text.toString()

    @Test
    fun theSheetShowsTheSelectedResolutionAndHintsAtTestOnce() {
        val sheet = openSheet(launch(), 2)

        awaitMain { sheetText(sheet, R.id.row_name).takeIf { it == "FHD+" } }
        // The size row puts the width first, unlike the header.
        assertEquals("2400x1080", sheetText(sheet, R.id.row_size))
        assertEquals("Tested", sheetText(sheet, R.id.row_summary))
        // After 600 ms the test hint shows and is counted
        awaitMain { sheet.tooltip }
        // Waits for the stored tip count to go from 0 to 1, so one showing is counted once.
        assertEquals(1, awaitMain { runBlocking { app.settingsRepository.flagsFlow.first() }.showTipCount.takeIf { it == 1 } })
    }

    @Test
    fun theTestHintStopsAfterFiftyShowings() {
        // Starts past fifty showings, so the sheet must not show the hint.
        runBlocking { app.settingsRepository.updateFlags { it.copy(showTipCount = 51) } }
        val sheet = openSheet(launch(), 2)
        awaitMain { sheetText(sheet, R.id.row_name).takeIf { it == "FHD+" } }
        // One second of looper time passes the hint delay that the other test relies on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertNull(sheet.tooltip)
        // The count stays at 51 because no hint was shown.
        assertEquals(51, runBlocking { app.settingsRepository.flagsFlow.first() }.showTipCount)
    }

    @Test
    fun theSheetsApplyButtonAppliesTheSelectedResolution() {
        val activity = launch()
        val sheet = openSheet(activity, 2)
        // Apply is pressed only after the FHD+ selection is in place.
        awaitMain { sheet.getSheetViewModel().selectedResolution.value?.takeIf { it.resName == "FHD+" } }

        sheet.requireDialog().requireViewById<View>(R.id.sheet_apply).performClick()

        // The new size relaunches the screen, which shows it; the apply goes on and counts.
        awaitMain { screen.get().takeIf { it !== activity }?.findViewById<TextView>(R.id.header_title)?.text?.toString()?.takeIf { it == "FHD+[2400x1080]" } }
        // The switch counts towards the interstitial and the review prompt.
        awaitMain { runBlocking { app.settingsRepository.settingsFlow.first() }.switchCountInterad.takeIf { it == 1 } }
        // Both the settings counter and the flags counter reach 1 after a single apply.
        awaitMain { runBlocking { app.settingsRepository.flagsFlow.first() }.switchCount.takeIf { it == 1 } }
    }

    @Test
    fun aSecondPressOfTestStopsTheTestKeepsTheResolutionAndMarksItTested() {
        val saved = saveMine()
        val activity = launch()
        val sheet = openSheet(activity, 4)
        // Waits for the sheet to select the saved resolution before testing it.
        awaitMain { sheet.getSheetViewModel().selectedResolution.value?.takeIf { it.id == saved.id } }
        val test = sheet.requireDialog().requireViewById<View>(R.id.sheet_test)
        test.performClick()
        // The first press switches to "Mine", and the toast shows the name with its size.
        awaitMain { ShadowToast.showedToast("Switched to Mine[2000x900]").takeIf { it } }

        // The button takes a second press a second after the first, in the relaunched screen's sheet.
        Thread.sleep(1100)
        // Waits until the controller holds a new activity, which means the switch relaunched the
        // screen.
        awaitMain { screen.get().takeIf { it !== activity } }
        // Reads the sheet through `screen`, so the relaunched screen's sheet is used and not the
        // first one.
        val shown = shownSheet()
        shown.requireDialog().requireViewById<View>(R.id.sheet_test).performClick()
        // The second press marks the stored record as tested.
        awaitMain { runBlocking { app.resoRepository.load(saved.id).first() }?.takeIf { it.isTested } }
        awaitMain { sheetText(shown, R.id.row_summary).takeIf { it == "Tested" } }
        // The screen's load job is cancelled, so the countdown does not revert.
        assertTrue(screen.get().resolutionUtil.loadJob!!.isCancelled)
        // The forced size is still the one for "Mine", stored as "900,2000".
        assertEquals("900,2000", android.provider.Settings.Global.getString(app.contentResolver, "display_size_forced"))
    }

    @Test
    fun closingTheSheetClearsTheSelection() {
        val sheet = openSheet(launch(), 2)
        val viewModel = sheet.getSheetViewModel()
        // Waits for a selection first, so clearing it can be seen.
        awaitMain { viewModel.selectedResolution.value }
        sheet.dismiss()
        awaitMain { viewModel.takeIf { it.selectedResolution.value == null } }
        // After the sheet closes, `tryOpen` for FHD+ returns false.
        assertTrue(!viewModel.tryOpen("2400x1080"))
    }

    @Test
    fun theSheetsTestButtonTestsAnUntestedResolutionAndReverts() {
        val saved = saveMine()
        val sheet = openSheet(launch(), 4)
        awaitMain { sheet.getSheetViewModel().selectedResolution.value?.takeIf { it.id == saved.id } }

        // "Mine" is untested, so Test starts a timed trial and does not keep the switch.
        sheet.requireDialog().requireViewById<View>(R.id.sheet_test).performClick()

        // The countdown takes about 12 s
        awaitMain(2000) { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Applied QHD+[3200x1440]" && ShadowToast.showedToast("Reverting in 0") } }
        // Before the revert, the switch to "Mine" was announced.
        assertTrue(ShadowToast.showedToast("Switched to Mine[2000x900]"))
    }

    @Test
    fun openedAtAStoredResolutionItShowsItsOptions() {
        val saved = saveMine(inTile = true)
        // The "XURI" extra carries the stored id, and the screen opens the sheet on it.
        val intent = android.content.Intent(app, ResolutionsListActivity::class.java).putExtra("XURI", saved.id)
        // Built directly instead of with `launch`, so `screen` is not set here and the sheet is
        // looked up on this activity.
        val activity = Robolectric.buildActivity(ResolutionsListActivity::class.java, intent).setup().get()

        val sheet = awaitMain { activity.supportFragmentManager.fragments.filterIsInstance<ResolutionsFragment>().firstOrNull()?.takeIf { it.binding != null } }
        awaitMain { sheetText(sheet, R.id.row_name).takeIf { it == "Mine" } }
        // `saveMine` stores it untested by default, hence this summary.
        assertEquals("Not tested yet", sheetText(sheet, R.id.row_summary))
    }

    @Test
    fun theFirstStartShowsTheReadyHintOnceForTwoSeconds() {
        val hint = launch().requireViewById<View>(R.id.main_ready_hint)
        // On the first start the hint becomes visible and then gone.
        awaitMain { hint.takeIf { it.visibility == View.VISIBLE } }
        awaitMain { hint.takeIf { it.visibility == View.GONE } }

        // A second launch in the same test reuses the stored settings. After 5 s of looper time
        // the hint is still gone, so it is shown only once.
        val next = launch().requireViewById<View>(R.id.main_ready_hint)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(View.GONE, next.visibility)
    }

    /**
     * Each try advances the main looper by 10 ms, reads the value and sleeps 10 ms of real time,
     * so background work can finish. The first non-null value is returned. After `tries` (500 by
     * default, 5 s of looper time) it throws.
     */
    private fun <T : Any> awaitMain(tries: Int = 500, value: () -> T?): T {
        repeat(tries) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }
}
