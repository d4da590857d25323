/*
 * Robolectric tests of the custom-resolution sheet, a SettingsFragment tagged "custom_reso_bs"
 * that opens from a saved entry's options sheet. They cover saving, testing and applying the typed
 * resolution, empty fields, the aspect and density warnings, the free user's limit, the missing
 * permission, the test hint and the tested flag. openSheet stores an entry, launches the screen,
 * taps the entry's row, then taps edit and waits until the form is filled. type edits a field the
 * way a person does, pressDialog presses a button of an AlertDialogFragment found by its tag, and
 * awaitMain advances the main looper's clock so the form's delays pass. screen follows the
 * activity through relaunches when a resolution is forced.
 */
package com.brabetra.pixels

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.dialog.AlertDialogFragment
import app.listeners.SettingsFragment
import billing.BillingManager
import com.brabetra.pixels.data.room.model.ResolutionDetails
import com.brabetra.pixels.ui.elrara.ResolutionsListActivity
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import phonehost.Phone
import timber.log.Timber
import zendetia.ResolutionsFragment
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CustomSheetTest {
    private val app get() = RuntimeEnvironment.getApplication() as PixelsApp

    /** The main screen as shown now: a forced size or density relaunches it, its sheets with it. */
    private lateinit var screen: ActivityController<ResolutionsListActivity>

    /** A resolution saved earlier, whose options lead to the sheet. */
    private val mine = ResolutionDetails("2000x900:auto", 2000f, 900f, "Mine", null, false, null, false, true, false)

    @Before
    fun setUp() = Phone.setUp()

    @After
    fun settle() = Phone.settle()

    @Test
    fun savingTheTypedResolutionStoresItAndListsIt() {
        // Opens the sheet for the default entry, 2000x900 named "Mine".
        val (activity, sheet) = openSheet()
        enterFhdAt420(sheet)
        // With the default density off, the density field shows 420.
        assertEquals("420", sheet.binding!!.addResoDpi.text.toString())
        // The press saves the form.
        sheet.binding!!.btnNativeWidth.performClick()

        // The saved id is height x width : dpi; the wait lasts until that entry can be loaded.
        val stored = awaitMain { runBlocking { app.resoRepository.load("2400x1080:420").first() } }
        // Height 2400 and width 1080, as typed.
        assertEquals(listOf(2400f, 1080f), listOf(stored.resHeight, stored.resWidth))
        assertEquals("420", stored.dpi)
        // The edited entry got a new id, so the old one is gone; the sheet closed.
        assertEquals(listOf("QHD+", "FHD+", "HD+", stored.resName), rows(activity) { it.size == 4 && "Mine" !in it })
        // Once the sheet is dismissed its dialog is null.
        awaitMain { sheet.takeIf { it.dialog == null } }
        // The options that open next are the saved entry's.
        val options = awaitMain { activity.supportFragmentManager.fragments.filterIsInstance<ResolutionsFragment>().firstOrNull()?.takeIf { it.binding != null } }
        // The options sheet's selection points at the saved entry's new id.
        assertEquals(stored.id, options.getSheetViewModel().selectedResolution.value?.id)
    }

    @Test
    fun aSecondPressOfTestKeepsTheTypedResolutionAndApplyIsThenAllowed() {
        val (_, sheet) = openSheet()
        enterFhdAt420(sheet)
        // Before a test, Apply is disabled.
        assertFalse(sheet.binding!!.btnAutoName.isEnabled)
        sheet.binding!!.btnDpi.performClick()
        // The unnamed resolution is called after its ratio: 2400:1080, divided by 120, is 20:9.
        awaitMain { ShadowToast.showedToast("Switched to Custom 20:9[2400x1080]").takeIf { it } }

        // The button takes a second press a second after the first, in the sheet of the relaunched screen.
        Thread.sleep(1100)
        // The forced size relaunched the screen, so the sheet is looked up again there and must
        // have its view.
        val shown = awaitMain { (screen.get().supportFragmentManager.findFragmentByTag("custom_reso_bs") as SettingsFragment?)?.takeIf { it.binding != null } }
        shown.binding!!.btnDpi.performClick()
        awaitMain { shown.binding!!.btnAutoName.takeIf { it.isEnabled } }
        // The second press cancelled the countdown job, so the typed resolution stays.
        assertTrue(screen.get().resolutionUtil.job!!.isCancelled)
        assertEquals("2400x1080 420", current())
    }

    @Test
    fun testingTheTypedResolutionCountsDownAndReverts() {
        val (_, sheet) = openSheet()
        enterFhdAt420(sheet)
        sheet.binding!!.btnDpi.performClick()

        awaitMain { ShadowToast.showedToast("Switched to Custom 20:9[2400x1080]").takeIf { it } }
        // The forced size is stored as width then height.
        assertEquals("1080,2400", Settings.Global.getString(app.contentResolver, "display_size_forced"))
        // Selection is true while the test runs.
        assertTrue(sheet.viewModel.mutableSelection.value)
        // The countdown ends by going back to the resolution shown before.
        awaitMain(3000) { ShadowToast.showedToast("Done: 560 dpi").takeIf { it && !sheet.viewModel.mutableSelection.value } }
        assertTrue(ShadowToast.showedToast("Reverting in 0"))
        assertEquals("3200x1440 560", current())
    }

    @Test
    fun applyingTheTypedResolutionChangesTheDisplay() {
        // Untested resolutions are applied only with the test bypassed.
        runBlocking { app.settingsRepository.updateFlags { it.copy(bypassTest = true) } }
        val (_, sheet) = openSheet()
        enterFhdAt420(sheet)
        // Apply becomes enabled once the bypass flag reaches the sheet.
        awaitMain { sheet.binding!!.btnAutoName.takeIf { it.isEnabled } }
        sheet.binding!!.btnAutoName.performClick()

        awaitMain { current().takeIf { it == "2400x1080 420" } }
        assertEquals("1080,2400", Settings.Global.getString(app.contentResolver, "display_size_forced"))
    }

    @Test
    fun anEmptyWidthIsRefusedWithSpecifyValue() {
        val (activity, sheet) = openSheet()
        sheet.binding!!.swKeepAspect.performClick()
        // Turning keep-aspect off shows the aspect warning; OK confirms it.
        pressDialog(activity, "DIALOG_ASPECT_WARN", AlertDialog.BUTTON_POSITIVE)
        // With the ratio unlocked, clearing the width leaves the height as it is.
        type(sheet.binding!!.resoWidthInput, "")
        awaitMain { sheet.viewModel.customResoInputsUiState.value.takeIf { it.resoWidthInputStr.isEmpty() } }
        // The save press with an empty width.
        sheet.binding!!.btnNativeWidth.performClick()

        assertEquals("Specify a value", awaitMain { layoutOf(sheet.binding!!.resoWidthInput).error?.toString() })
        // Only the empty field shows the error.
        assertNull(layoutOf(sheet.binding!!.resoLenInput).error)
        // The error goes after 1.7 s; nothing was saved and the sheet stays open.
        awaitMain { layoutOf(sheet.binding!!.resoWidthInput).takeIf { it.error == null } }
        // The stored entry is still exactly mine.
        assertEquals(mine, runBlocking { app.resoRepository.load(mine.id).first() })
        assertTrue(sheet.dialog!!.isShowing)
    }

    @Test
    fun testAndApplyRefuseAnEmptyFieldToo() {
        val (_, sheet) = openSheet()
        // Waits for the sheet's flag to be true before editing.
        awaitMain { sheet.viewModel.mutableFlags.value.takeIf { it } }
        type(sheet.binding!!.resoLenInput, "")
        // The wait is on the width: with keep-aspect on, clearing the height clears the width with
        // it.
        awaitMain { sheet.viewModel.customResoInputsUiState.value.takeIf { it.resoWidthInputStr.isEmpty() } }
        // The test press refuses on the height field and starts no test.
        sheet.binding!!.btnDpi.performClick()
        assertEquals("Specify a value", awaitMain { layoutOf(sheet.binding!!.resoLenInput).error?.toString() })
        awaitMain { layoutOf(sheet.binding!!.resoLenInput).takeIf { it.error == null } }
        // Apply refuses on the width field.
        sheet.binding!!.btnAutoName.performClick()
        assertEquals("Specify a value", awaitMain { layoutOf(sheet.binding!!.resoWidthInput).error?.toString() })
        assertFalse(sheet.viewModel.mutableSelection.value)
    }

    @Test
    fun turningKeepAspectOffWarnsOnceAndAnOffRatioHeightKeepsTheWidth() {
        val (activity, sheet) = openSheet()
        sheet.binding!!.swKeepAspect.performClick()
        val warning = awaitMain { activity.supportFragmentManager.findFragmentByTag("DIALOG_ASPECT_WARN") as AlertDialogFragment? }
        // The warning's text is the aspect_warn string.
        assertEquals(activity.getString(R.string.aspect_warn), warning.message)
        pressDialog(activity, "DIALOG_ASPECT_WARN", AlertDialog.BUTTON_POSITIVE)
        val width = sheet.binding!!.resoWidthInput.text.toString()
        type(sheet.binding!!.resoLenInput, "1900")
        awaitMain { sheet.viewModel.customResoInputsUiState.value.takeIf { it.resoLenInputStr == "1900" } }
        // With the ratio unlocked, the width is unchanged after the height becomes 1900.
        assertEquals(width, sheet.binding!!.resoWidthInput.text.toString())
        // OK is remembered: switching off again does not warn.
        awaitMain { sheet.viewModel.displaySettings.value.takeIf { it.iwa } }
        sheet.binding!!.swKeepAspect.performClick()
        awaitMain { sheet.viewModel.customResoInputsUiState.value.takeIf { it.approxAspectRatio } }
        sheet.binding!!.swKeepAspect.performClick()
        awaitMain { sheet.viewModel.customResoInputsUiState.value.takeIf { !it.approxAspectRatio } }
        // No warning dialog was added by the second switch-off.
        assertNull(activity.supportFragmentManager.findFragmentByTag("DIALOG_ASPECT_WARN"))
    }

    @Test
    fun cancellingAWarningTurnsItsSwitchBackOn() {
        val (activity, sheet) = openSheet()
        sheet.binding!!.swKeepAspect.performClick()
        pressDialog(activity, "DIALOG_ASPECT_WARN", AlertDialog.BUTTON_NEGATIVE)
        // Cancel puts the aspect switch back on.
        awaitMain { sheet.binding!!.swKeepAspect.takeIf { it.isChecked } }
        sheet.binding!!.swDefaultDpi.performClick()
        pressDialog(activity, "DIALOG_DPI_WARN", AlertDialog.BUTTON_NEGATIVE)
        // Cancel on the density warning likewise puts the density switch back on.
        awaitMain { sheet.binding!!.swDefaultDpi.takeIf { it.isChecked } }
        // With the default density the density field is hidden.
        assertEquals(View.GONE, layoutOf(sheet.binding!!.addResoDpi).visibility)
        // Neither warning was stored as accepted.
        assertFalse(sheet.viewModel.displaySettings.value.iwa || sheet.viewModel.displaySettings.value.iwd)
    }

    @Test
    fun aFreeUserAtTheLimitIsOfferedPremiumInsteadOfASave() {
        // The default entries must be stored before setAll.
        awaitMain { runBlocking { app.resoRepository.resoConfigFlow.first() }.takeIf { it.isNotEmpty() } }
        runBlocking { app.resoRepository.setAll(mine, mine.copy(id = "1800x810:auto", resName = "Other")) }
        val activity = Robolectric.buildActivity(ResolutionsListActivity::class.java).setup().get()
        // Two stored custom entries and the three defaults make five rows.
        rows(activity) { it.size == 5 }
        // A resolution that is not stored: the sheet starts with an empty form, a new entry.
        activity.viewModel.selectResolution(mine.copy(id = "1000x450:auto"))
        // Opens the options for the unstored selection.
        activity.showDetails(true)
        val options = awaitMain { activity.supportFragmentManager.fragments.filterIsInstance<ResolutionsFragment>().firstOrNull()?.takeIf { it.binding != null } }
        options.requireDialog().requireViewById<View>(R.id.sheet_edit).performClick()
        val sheet = awaitMain { (activity.supportFragmentManager.findFragmentByTag("custom_reso_bs") as SettingsFragment?)?.takeIf { it.binding != null } }
        // No original id means the form is a new entry; the wait also needs the native size.
        awaitMain { sheet.viewModel.customResoInputsUiState.value.takeIf { it.originalId == null && it.nativeReso != null } }
        type(sheet.binding!!.resoWidthInput, "1080")
        // Width 1080 gives height 2400 by the display's 3200x1440 ratio: 1080 × 3200 / 1440 =
        // 2400.
        awaitMain { sheet.binding!!.resoLenInput.text.toString().takeIf { it == "2400" } }
        sheet.binding!!.btnNativeWidth.performClick()

        val offer = awaitMain { activity.supportFragmentManager.findFragmentByTag("DIALOG_REQ_PREMIUM") as AlertDialogFragment? }
        // The offer's text is custom_premium_msg formatted with "2".
        assertEquals(activity.getString(R.string.custom_premium_msg, "2"), offer.message)
        // Nothing was saved.
        assertNull(runBlocking { app.resoRepository.load("2400x1080:auto").first() })
        // Upgrade goes to the purchase, which the billing stand-in ends as cancelled.
        val log = mutableListOf<String>()
        // A Timber tree collects every logged message so the end of the purchase flow can be seen.
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                log += message
            }
        })
        try {
            // The billing manager is taken from the app's Hilt component.
            val billing = (app.generatedComponent() as appcore.DisplayComponent).requestDataProvider.get().billingManager
            // The premium product's details must be loaded before Upgrade is pressed.
            awaitMain { billing.productDetails.getValue(BillingManager.PREMIUM).value }
            pressDialog(activity, "DIALOG_REQ_PREMIUM", AlertDialog.BUTTON_POSITIVE)
            awaitMain { log.firstOrNull { it.startsWith("purchase flow ended") } }
        } finally {
            // Removed in finally, so the tree cannot stay planted for later tests.
            Timber.uprootAll()
        }
    }

    @Test
    fun withoutThePermissionTestClosesTheSheetForThePermissionFlow() {
        Phone.setUp(secureSettingsGranted = false)
        val (activity, sheet) = openSheet()
        // The test press without the permission.
        sheet.binding!!.btnDpi.performClick()
        awaitMain { sheet.takeIf { it.dialog == null } }
        // The sheet's fragment is removed, not just hidden.
        assertNull(activity.supportFragmentManager.findFragmentByTag("custom_reso_bs"))
        assertEquals(activity.getString(R.string.permission_title), permissionDialogTitle())
        // No test was started.
        assertFalse(sheet.viewModel.mutableSelection.value)
    }

    @Test
    fun withoutThePermissionApplyClosesTheSheetToo() {
        Phone.setUp(secureSettingsGranted = false)
        val (activity, sheet) = openSheet()
        sheet.binding!!.btnAutoName.performClick()
        awaitMain { sheet.takeIf { it.dialog == null } }
        assertEquals(activity.getString(R.string.permission_title), permissionDialogTitle())
        // null: no size was ever forced.
        assertEquals(null, Settings.Global.getString(app.contentResolver, "display_size_forced"))
    }

    @Test
    fun anUntestedResolutionShowsTheTestFirstHintOnce() {
        val (_, sheet) = openSheet()
        // The options sheet's own test hint may have counted once already
        val seen = runBlocking { app.settingsRepository.flagsFlow.first() }.showTipCount
        type(sheet.binding!!.resoWidthInput, "1080")
        // The hint is a snackbar inside the sheet's own dialog window.
        val hint = awaitMain { sheet.requireDialog().window!!.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) }
        assertEquals("Test the resolution before applying it", hint.text.toString())
        // Apply waits for a test while the resolution is untested.
        assertFalse(sheet.binding!!.btnAutoName.isEnabled)
        sheet.requireDialog().window!!.decorView.requireViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        // Tapping the hint's action raises the count by exactly one.
        awaitMain { sheet.viewModel.displaySettings.value.takeIf { it.showTipCount == seen + 1 } }
    }

    @Test
    fun theTestedFlagFollowsTheTypedDensity() {
        // A saved entry tested at 420 dpi.
        val (activity, sheet) = openSheet(ResolutionDetails("2001x900:420", 2001f, 900f, "Mine", null, false, "420", false, true, false))
        sheet.binding!!.swDefaultDpi.performClick()
        pressDialog(activity, "DIALOG_DPI_WARN", AlertDialog.BUTTON_POSITIVE)
        // With the default density off, the density field holds 350.
        awaitMain { sheet.viewModel.customResoInputsUiState.value.takeIf { it.dpiInputStr == "350" } }
        type(sheet.binding!!.addResoDpi, "400")
        // At 400 the resolution is untested, so Apply turns off.
        awaitMain { sheet.binding!!.btnAutoName.takeIf { !it.isEnabled } }
        // Back at the saved, tested density, Apply needs no test.
        type(sheet.binding!!.addResoDpi, "420")
        awaitMain { sheet.binding!!.btnAutoName.takeIf { it.isEnabled } }
    }

    @Test
    fun aSavedResolutionOpensWithItsStoredValues() {
        // The stored default named HD+.
        val hd = awaitMain { runBlocking { app.resoRepository.resoConfigFlow.first() }.firstOrNull { it.resName == "HD+" } }
        val (_, sheet) = openSheet(hd)
        val binding = sheet.binding!!
        // Height, width and name come from the stored entry.
        assertEquals(listOf("1600", "720", "HD+"), listOf(binding.resoLenInput, binding.resoWidthInput, binding.resoNameInput).map { it.text.toString() })
        // A stored entry opens as tested.
        assertTrue(sheet.viewModel.customResoInputsUiState.value.isTested)
    }

    @Test
    fun aTypedHeightGivesTheWidthOfTheDisplaysRatio() {
        val (_, sheet) = openSheet()
        type(sheet.binding!!.resoLenInput, "1600")
        // 1600 × 1440 / 3200 = 720.
        assertEquals("720", awaitMain { sheet.viewModel.customResoInputsUiState.value.takeIf { it.resoLenInputStr == "1600" } }.resoWidthInputStr)
    }

    /** The main screen with [entry] saved, the sheet opened from its options ("edit") and filled with it. */
    private fun openSheet(entry: ResolutionDetails = mine): Pair<ResolutionsListActivity, SettingsFragment> {
        // Waits for the default entries before storing entry.
        awaitMain { runBlocking { app.resoRepository.resoConfigFlow.first() }.takeIf { it.isNotEmpty() } }
        runBlocking { app.resoRepository.setAll(entry) }
        // Kept in screen so that later lookups follow the activity after a relaunch.
        screen = Robolectric.buildActivity(ResolutionsListActivity::class.java).setup()
        val activity = screen.get()
        // The row's index among the names; the list child is one further on.
        val row = rows(activity) { entry.resName in it }.indexOf(entry.resName)
        // The first child is the header.
        activity.requireViewById<RecyclerView>(R.id.main_list).getChildAt(row + 1).performClick()
        // Waits for the options sheet with its view, then for its selection to be entry.
        val options = awaitMain { activity.supportFragmentManager.fragments.filterIsInstance<ResolutionsFragment>().firstOrNull()?.takeIf { it.binding != null } }
        awaitMain { options.getSheetViewModel().selectedResolution.value?.takeIf { it.id == entry.id } }
        options.requireDialog().requireViewById<View>(R.id.sheet_edit).performClick()
        // The edit sheet is found by its tag.
        val sheet = awaitMain { activity.supportFragmentManager.findFragmentByTag("custom_reso_bs") as SettingsFragment? }
        // The fields are disabled until the sheet's first state arrives; a person types once they are editable.
        awaitMain { sheet.binding?.resoLenInput?.takeIf { it.isEnabled && it.text.toString() == "${entry.resHeight!!.toInt()}" } }
        // Anything pending in the form runs after its pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return activity to sheet
    }

    /** Width 1080 (the height follows at 2400) and, with the default density off, its 420 dpi. */
    private fun enterFhdAt420(sheet: SettingsFragment) {
        // Typing the width with keep-aspect on fills the height.
        type(sheet.binding!!.resoWidthInput, "1080")
        awaitMain { sheet.binding!!.resoLenInput.text.toString().takeIf { it == "2400" } }
        sheet.binding!!.swDefaultDpi.performClick()
        // The density warning is shown by the activity's fragment manager, so the dialog is looked
        // up there.
        pressDialog(sheet.requireActivity() as ResolutionsListActivity, "DIALOG_DPI_WARN", AlertDialog.BUTTON_POSITIVE)
        // The density field must show 420 before the caller goes on.
        awaitMain { sheet.viewModel.customResoInputsUiState.value.takeIf { it.dpiInputStr == "420" } }
    }

    /**
     * Does not idle the looper; callers have already waited for the sheet to close.
     */
    private fun permissionDialogTitle() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString()

    /** The display's size and density now. */
    private fun current() = app.resoUtil.getResolutionDetails().let { "${it.resHeight?.toInt()}x${it.resWidth?.toInt()} ${it.dpi}" }

    /** Types into a field as a person does: it takes the focus first. */
    private fun type(field: TextView, text: String) {
        field.requestFocus()
        field.text = text
    }

    /**
     * The field's parent is the TextInputLayout's inner frame, so the layout is two levels up; the
     * cast fails for a field placed any other way.
     */
    private fun layoutOf(field: View) = field.parent.parent as TextInputLayout

    private fun pressDialog(activity: ResolutionsListActivity, tag: String, button: Int) {
        // Waits until the tagged fragment exists and its dialog is created, then presses the given
        // button.
        val dialog = awaitMain { (activity.supportFragmentManager.findFragmentByTag(tag) as AlertDialogFragment?)?.dialog as AlertDialog? }
        dialog.getButton(button).performClick()
    }

    /** The list's row names, header excluded, once [ready] holds. */
    private fun rows(activity: ResolutionsListActivity, ready: (List<String>) -> Boolean): List<String> = awaitMain {
        val list = activity.requireViewById<RecyclerView>(R.id.main_list)
        // Measuring and laying out creates the rows so they can be read.
        list.measure(0, 0)
        list.layout(0, 0, 1440, 3200)
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.item_name)?.text?.toString() }
            .takeIf(ready)
    }

    /** Runs the main looper, its clock included (the typed sizes wait 350 ms), until [value] gives a result. */
    private fun <T : Any> awaitMain(times: Int = 500, value: () -> T?): T {
        // By default 500 rounds, each advancing the looper's clock by 50 ms, up to 25 s; the
        // countdown test asks for 3000.
        repeat(times) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }
}
