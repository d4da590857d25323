/*
 * Runs one of many small suspend jobs through a single function object. The taskId picks the
 * branch, and primary and secondary hold the captured objects, which each branch casts to the type
 * it needs. Branches cover several jobs: handling resolution-sheet events and rendering sheet
 * state, passing chosen resolutions to the list activity, cycling the quick-settings tile to the
 * previous resolution, feeding a remote-config fetch into a producer, relaying flows and emitting
 * billing products. Branch 12 runs branch 13 as a nested instance under withContext and reacts to
 * the CycleResult it returns. Any unlisted id throws AssertionError.
 */
package app.invalidation

import android.content.Context
import android.content.Intent
import android.util.Size
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.listeners.SettingsFragment as ResolutionsFragment
import app.resolution.DisplayMetricsJob
import app.resolution.PixelsSyncCoroutine
import app.resolution.ResolutionUpdateCoroutine
import app.resolution.ResolutionsViewModel
import app.resolution.ui.Proceed
import app.resolution.ui.ProceedDetails
import app.resolution2.ChangeResolutionResult as ApplyOutcome
import app.resolution2.MethodUnavailable as OutcomeUnsupported
import app.resolution2.OtherFailure as OutcomeFailure
import app.resolution2.PermissionDenied as OutcomeDenied
import app.resolution2.ResolutionHelper as ResolutionApplier
import app.resolution2.Success as OutcomeSuccess
import app.resolution2.WindowManagerUnavailable
import apply.ApplyTask
import app.settings.ScreenConfig
import app.settings.SettingsRepository
import billing.BillingManager
import com.android.billingclient.api.Purchase
import com.google.android.material.button.MaterialButton
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.android.material.materialswitch.MaterialSwitch
import com.brabetra.pixels.PixelsApp
import com.brabetra.pixels.data.room.model.ResolutionDetails
import com.brabetra.pixels.ui.elrara.ResolutionsListActivity
import com.brabetra.pixels.ui.melbevel.QSTileResSw
import common.SheetEvent
import config.RemoteConfigSource
import cycle.CycleAlreadyActive
import cycle.CycleApplied
import cycle.CycleEmpty
import cycle.CycleNeedsTest
import cycle.CycleResult
import cycle.CycleSkipped
import cycle.CycleUiTask
import cycle.LoadResolutionsTask
import cycler.ResolutionCycler
import androidx.core.content.ContextCompat as CompatUtils
import bindings.SheetResolutionOptionsBinding as BindingHolder
import host.ResolutionsActivityHost as ResolutionHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import language.LanguageViewModel as PreferencesViewModel
import listeners.CompletionRelay
import state.ApplyClicked
import state.ApplyStarted
import state.ApplyStopped
import state.ApplyUnavailable
import state.ConfirmClicked
import state.ConfirmRequested
import state.ConfirmUnavailable
import state.Dismissed
import state.SaveClicked
import state.SheetUiState
import state.ToggleChanged
import strings.StringDecoder as EncodedStrings
import tasks.FailureNoticeTask
import timber.log.Timber
import tooltip.TooltipBuilder
import zendetia.ResolutionsFragment as ResolutionSheet
import java.util.Objects

/**
 * Several suspend blocks sharing one class; [taskId] selects the block that runs.
 * Blocks that take an argument receive it as the invoke parameter.
 */
class PixelsSuspendTask(
    var primary: Any?,
    val secondary: Any?,
    val taskId: Int
) : suspend (Any?) -> Any? {

    /**
     * Leaves primary null, so it serves only branches that read nothing but secondary and p1, such
     * as 13, which branch 12 builds this way.
     */
    constructor(secondary: Any?, taskId: Int) : this(null, secondary, taskId)

    /** The form the Java callers use, which also pass a continuation that is not kept. */
    constructor(primary: Any?, secondary: Any?, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, taskId: Int) :
        this(primary, secondary, taskId)

    /**
     * Reads the maximum resolution, stores it through UiUpdateAction mode 9 and caches height
     * divided by width as the aspect ratio. For example, 1440x3200 caches 3200/1440 ≈ 2.222. It
     * then compares that size with the current resolution details and, only when they match,
     * applies a second update with mode 10 built from the application object.
     */
    private suspend fun applyScreenSize(): Any? {
        val app = secondary as PixelsApp
        val size = app.resoUtil.getMaxResolution()
        app.settingsRepository.updateResolution(UiUpdateAction(9, size) as (ScreenConfig) -> ScreenConfig)
        PixelsApp.cachedAspectRatio = size.height.toFloat() / size.width
        val details = app.resoUtil.getResolutionDetails()
        // A null resWidth or resHeight throws NullPointerException here, before any comparison,
        // though the first update and the cached ratio have already been written.
        val resWidth = details.resWidth!!.toInt()
        val resHeight = details.resHeight!!.toInt()
        // Size equality needs both width and height to match, so 1440x3200 against 3200x1440
        // counts as different and skips the second update.
        if (size == Size(resWidth, resHeight)) {
            app.settingsRepository.updateResolution(UiUpdateAction(10, app) as (ScreenConfig) -> ScreenConfig)
        }
        return Unit
    }

    /**
     * Only branches 11, 16, 18 and 26 read p1; every other branch ignores it. Branches 1 and 2
     * return the wrapped function's result, 13 returns a CycleResult, and the rest return Unit.
     */
    override suspend fun invoke(p1: Any?): Any? {
        return when (taskId) {
            1 -> (primary as suspend (Any?) -> Any?)(secondary)
            // The ObjectRef's element is read when the task runs, not when it is built, so a value
            // assigned to the ref in between is the one passed on.
            2 -> (primary as suspend (Any?) -> Any?)((secondary as Ref.ObjectRef<*>).element)
            3 -> {
                val event = primary as SheetEvent
                val viewModel = secondary as ResolutionsViewModel
                // mutableFlags acts as the gate for both confirm and apply: while it is false,
                // each click only publishes the matching Unavailable state.
                val canApply = viewModel.mutableFlags
                val selected = viewModel.selectedResolution
                when (event) {
                    ConfirmClicked -> {
                        val confirmState = viewModel.confirmState
                        if (!canApply.value) {
                            confirmState.update { ConfirmUnavailable }
                        } else {
                            // With no selected resolution, a permitted confirm click changes
                            // nothing at all.
                            val value = selected.value
                            if (value != null) {
                                confirmState.update { ConfirmRequested(value) }
                            }
                        }
                    }
                    ApplyClicked -> {
                        val applyState = viewModel.applyState
                        val isApplying = viewModel.isApplying
                        // While an apply is running, a second ApplyClicked acts as stop. It clears
                        // the flag first, launches PixelsSyncCoroutine mode 9, turns loading off
                        // and publishes ApplyStopped.
                        if (isApplying.value) {
                            isApplying.value = false
                            viewModel.viewModelScope.launch(block = PixelsSyncCoroutine(viewModel, null, 9))
                            viewModel.setLoading(false)
                            applyState.update { ApplyStopped }
                        } else if (!canApply.value) {
                            applyState.update { ApplyUnavailable }
                        } else {
                            val value = selected.value
                            if (value != null) {
                                // The flag is raised before ApplyStarted is published, so the next
                                // click already takes the stop path above.
                                isApplying.value = true
                                applyState.update { ApplyStarted(value) }
                            }
                        }
                    }
                    // Clearing the selection makes later confirm and apply clicks do nothing until
                    // another resolution is selected.
                    Dismissed -> selected.value = null
                    SaveClicked -> {
                        val repository = viewModel.resoRepository
                        // A null selection throws NullPointerException here; otherwise the single
                        // entry is wrapped in an array and passed to the dao's delete.
                        val details = arrayOf(selected.value!!)
                        val dao = repository.dao
                        dao.delete(details)
                    }
                    is ToggleChanged -> {
                        val checked = event.checked
                        // The toggle change runs in a coroutine launched on viewModelScope, so
                        // invoke returns before it finishes and the work is cancelled along with
                        // the view model.
                        viewModel.viewModelScope.launch(block = ResolutionUpdateCoroutine(viewModel, checked, null, 0))
                    }
                }
                Unit
            }
            4 -> {
                val repository = (primary as ResolutionsViewModel).resoRepository
                // Hands the single ResolutionDetails in secondary to the repository's setAll.
                repository.setAll(secondary as ResolutionDetails)
                Unit
            }
            5 -> {
                // Branches 5 and 6 act only while the fragment is attached to an activity that is
                // a ResolutionHost; otherwise they return Unit without effect. Proceed applies
                // with the flag true, while ProceedDetails in branch 6 asks the activity for
                // confirmation instead.
                val host = (primary as ResolutionsFragment).activity as? ResolutionHost
                if (host != null) {
                    val details = (secondary as Proceed).resoDetails
                    (host as ResolutionsListActivity).applyResolution(details, true)
                }
                Unit
            }
            6 -> {
                val host = (primary as ResolutionsFragment).activity as? ResolutionHost
                if (host != null) {
                    val details = (secondary as ProceedDetails).resoDetails
                    (host as ResolutionsListActivity).confirmResolution(details)
                }
                Unit
            }
            8 -> {
                val repository = (primary as PreferencesViewModel).repository
                // Persists the String held in secondary through the view model's repository.
                repository.save(secondary as String)
                Unit
            }
            // Passes the invoke argument on to the FlowCollector in secondary, so this instance
            // can serve as a per-element action.
            11 -> {
                (secondary as FlowCollector<Any?>).emit(p1)
                Unit
            }
            12 -> {
                val tile = secondary as QSTileResSw
                // Runs the cycle as a nested branch-13 instance on Dispatchers.Unconfined and
                // waits for its CycleResult.
                val result = withContext(
                    Dispatchers.Unconfined,
                    PixelsSuspendTask(tile.mResolutionCycler, 13)
                ) as CycleResult
                Timber.tag("QSTileResSw")
                Objects.toString(result)
                RemoteConfigSource.trace()
                // Waits 100 ms after the cycle finishes before acting on its result.
                delay(100L)
                // Applied results pass the resolution name to the tile. NeedsTest opens the list
                // activity with the entry id in the "XURI" extra. Skipped does nothing, and
                // AlreadyActive and Empty each show their own toast.
                when (result) {
                    is CycleApplied -> QSTileResSw.applyResolution(tile, result.name)
                    is CycleNeedsTest -> {
                        val intent = Intent(tile, ResolutionsListActivity::class.java)
                        // Starting an activity from a context that is not an activity needs
                        // FLAG_ACTIVITY_NEW_TASK on Android.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra("XURI", result.id)
                        tile.startActivityCollapsed(intent)
                    }
                    CycleSkipped -> {}
                    is CycleAlreadyActive -> tile.showToast(tile.getString(2131820788))
                    CycleEmpty -> tile.showToast(tile.getString(2131820760))
                }
                Unit
            }
            13 -> {
                // The cycler's owner, source and state fields are cast to the context, the
                // resolution applier and the settings repository that the steps below use.
                val cycler = secondary as ResolutionCycler
                val context = cycler.owner as Context
                val applier = cycler.source as ResolutionApplier
                val settings = cycler.state as SettingsRepository
                // The list loads on Dispatchers.IO. A null list skips every step and ends in
                // CycleSkipped.
                val list = withContext(Dispatchers.IO, LoadResolutionsTask(cycler)) as List<ResolutionDetails>?
                if (list != null) {
                    if (list.isEmpty()) {
                        Timber.tag("ResolutionCycler")
                        RemoteConfigSource.trace()
                        return CycleEmpty
                    }
                    // indexOfFirst gives -1 when no entry matches the active resolution. With four
                    // entries, index 2 picks entry 1, while index 0 or -1 both pick entry 3.
                    val currentIndex = list.indexOfFirst { applier.isSameResolution(it) }
                    // Step back to the previous resolution, wrapping around to the last one
                    val details = list[if (currentIndex > 0) currentIndex - 1 else list.size - 1]
                    // With a single-entry list that is active, index 0 wraps back to entry 0,
                    // which is still active, so AlreadyActive is returned instead of reapplying
                    // it.
                    if (applier.isSameResolution(details)) {
                        return CycleAlreadyActive(details.resName!!)
                    }
                    // Untested entries are never applied from here; their id goes back so branch
                    // 12 can open the list activity for them.
                    if (!details.isTested) {
                        Timber.tag("ResolutionCycler")
                        RemoteConfigSource.trace()
                        return CycleNeedsTest(details.id)
                    }
                    // setApplying(false) is called for every outcome.
                    settings.setApplying(true)
                    // The apply itself runs on Dispatchers.Default with the flag false, and its
                    // result is cast to the ChangeResolutionResult hierarchy.
                    val outcome = withContext(
                        Dispatchers.Default,
                        ApplyTask(context, applier, details, false, null)
                    ) as ApplyOutcome
                    // Only success returns CycleApplied. Denied, failed and unsupported outcomes
                    // show their notice here and then fall through to CycleSkipped, so branch 12
                    // does nothing more for them.
                    when (outcome) {
                        OutcomeSuccess -> {
                            settings.setApplying(false)
                            return CycleApplied(details.resName!!)
                        }
                        OutcomeDenied -> {
                            // On permission denial, CycleUiTask mode 0 runs on the main dispatcher
                            // before the applying flag is cleared.
                            withContext(Dispatchers.Main, CycleUiTask(cycler, 0))
                            settings.setApplying(false)
                        }
                        is OutcomeFailure -> {
                            Timber.tag("ResolutionCycler")
                            RemoteConfigSource.trace()
                            withContext(Dispatchers.Main, FailureNoticeTask(cycler, outcome, 7))
                            settings.setApplying(false)
                        }
                        OutcomeUnsupported, WindowManagerUnavailable -> {
                            // The method-unavailable and window-manager-unavailable outcomes share
                            // one long toast built from the cycler's context.
                            val text = context.getString(2131820791)
                            Toast.makeText(context, text, Toast.LENGTH_LONG).show()
                            settings.setApplying(false)
                        }
                        else -> settings.setApplying(false)
                    }
                }
                CycleSkipped
            }
            14 -> {
                val id = secondary as String
                val activity = primary as ResolutionsListActivity
                // tryOpen gets the first chance with the id. Only when it declines, and the
                // activity is neither finishing nor destroyed, is the id selected and the details
                // view shown.
                val handled = activity.viewModel.tryOpen(id)
                if (!handled && !activity.isFinishing && !activity.isDestroyed) {
                    activity.viewModel.select(id)
                    activity.showDetails(true)
                }
                Unit
            }
            15 -> {
                val activity = primary as ResolutionsListActivity
                // Applies the resolution in secondary with the flag false, unlike branch 5, which
                // passes true.
                activity.applyResolution(secondary as ResolutionDetails, false)
                Unit
            }
            16 -> {
                val source = secondary as RemoteConfigSource
                val producer = p1 as ProducerScope<Any?>
                // The FirebaseRemoteConfig instance is created on first use and stored back on the
                // source, so later runs reuse it.
                val remoteConfig = source.remoteConfig
                    ?: FirebaseRemoteConfig.getInstance().also { source.remoteConfig = it }
                remoteConfig.setConfigSettingsAsync(
                    FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(30000L)
                        .build()
                )
                // The fetch result reaches the producer through CompletionRelay mode 4, which
                // holds both the source and the producer.
                remoteConfig.fetchAndActivate().addOnCompleteListener(CompletionRelay(4, source, producer))
                // awaitClose suspends until the channel is closed or the collector cancels, then
                // runs CloseAction mode 8; the branch returns only after that.
                producer.awaitClose(CloseAction(8, source))
                Unit
            }
            18 -> {
                // Writes each SheetUiState field onto the sheet's binding. Every binding access
                // uses a non-null assertion, so rendering after the view is gone throws
                // NullPointerException.
                val sheet = secondary as ResolutionSheet
                val state = p1 as SheetUiState
                val actionEnabled = state.actionEnabled
                val cancelable = state.cancelable
                val showToggle = state.showToggle
                val editEnabled = state.editEnabled
                val actionIcon = state.actionIcon
                (sheet.binding!!.action as MaterialButton).isEnabled = actionEnabled
                val actionText = state.actionText
                (sheet.binding!!.action as MaterialButton).text =
                    if (actionText != null) sheet.getString(actionText) else null
                // A null actionIcon clears the button's end drawable instead of leaving the
                // previous one.
                val actionDrawable = if (actionIcon != null) {
                    CompatUtils.getDrawable(sheet.requireContext(), actionIcon)
                } else {
                    null
                }
                (sheet.binding!!.action as MaterialButton)
                    .setCompoundDrawablesWithIntrinsicBounds(null, null, actionDrawable, null)
                (sheet.binding!!.secondaryButton as MaterialButton).isEnabled = state.secondaryEnabled
                // The secondary button takes its end drawable from the same actionIcon, so both
                // buttons show or clear it together.
                val secondaryDrawable = if (actionIcon != null) {
                    CompatUtils.getDrawable(sheet.requireContext(), actionIcon)
                } else {
                    null
                }
                (sheet.binding!!.secondaryButton as MaterialButton)
                    .setCompoundDrawablesWithIntrinsicBounds(null, null, secondaryDrawable, null)
                (sheet.binding!!.firstLabel as MaterialButton).isEnabled = editEnabled
                (sheet.binding!!.secondLabel as MaterialButton).isEnabled = editEnabled
                (sheet.binding!!.toggle as MaterialSwitch).visibility = if (showToggle) View.VISIBLE else View.GONE
                // A non-cancelable state both blocks dismissal and dims the content to 40 percent
                // opacity.
                sheet.isCancelable = cancelable
                (sheet.binding!!.content as View).alpha = if (cancelable) 1.0f else 0.4f
                // When info is null, the labels, detail texts and switch state keep whatever the
                // last render set.
                val info = state.info
                if (info != null) {
                    // The detail row's action image shows only when the entry is active and the
                    // toggle is visible.
                    val active = info.active
                    ((sheet.binding!!.details as BindingHolder).firstLabel as TextView).text = info.title
                    ((sheet.binding!!.details as BindingHolder).secondLabel as TextView).text = info.subtitle
                    ((sheet.binding!!.details as BindingHolder).content as TextView).text =
                        info.detail.resolve(sheet.requireContext()) as String
                    ((sheet.binding!!.details as BindingHolder).details as TextView).text =
                        info.summary.resolve(sheet.requireContext()) as String
                    ((sheet.binding!!.details as BindingHolder).action as ImageView).visibility =
                        if (active && showToggle) View.VISIBLE else View.GONE
                    (sheet.binding!!.toggle as MaterialSwitch).isChecked = active
                }
                // Hint handling runs only for states that request it, so the rest of the branch is
                // skipped otherwise.
                if (!state.showHint) {
                    return Unit
                }
                // The 600 ms wait happens inside this call, so the tooltip appears that long after
                // rendering, and cancelling the caller during the wait drops it.
                delay(600L)
                // The action hint takes priority and can show on every render that requests it.
                // The secondary-button hint shows at most once per sheet through hintShown.
                if (sheet.showActionHint) {
                    sheet.tooltip?.dismiss()
                    val builder = TooltipBuilder(sheet.requireContext())
                    builder.anchor = sheet.binding!!.action as MaterialButton
                    builder.gravity = 48
                    builder.autoDismiss = true
                    builder.text = sheet.getString(2131820816)
                    val tooltip = builder.build()
                    tooltip.show()
                    sheet.tooltip = tooltip
                } else if (!sheet.hintShown) {
                    sheet.hintShown = true
                    val hintCount = sheet.getSheetViewModel().displaySettings.value.showTipCount
                    // The stored tip count limits the secondary hint. A count of 50 still shows it
                    // and stores 51, after which it never shows again.
                    if (hintCount <= 50) {
                        // Each new tooltip first dismisses the one kept in sheet.tooltip and then
                        // replaces it, so at most one stays referenced.
                        sheet.tooltip?.dismiss()
                        val builder = TooltipBuilder(sheet.requireContext())
                        builder.anchor = sheet.binding!!.secondaryButton as MaterialButton
                        builder.gravity = 48
                        builder.autoDismiss = true
                        builder.text = sheet.getString(2131820815)
                        val tooltip = builder.build()
                        tooltip.show()
                        sheet.tooltip = tooltip
                        val viewModel = sheet.getSheetViewModel()
                        // The incremented count is stored in a coroutine on the sheet view model's
                        // scope, so the write finishes after this branch returns.
                        viewModel.viewModelScope.launch { DisplayMetricsJob(1, viewModel, hintCount + 1).run() }
                    }
                }
                Unit
            }
            19 -> {
                // If the sheet is not attached to a ResolutionHost activity, branches 19 and 20
                // return Unit without acting.
                val host = (primary as ResolutionSheet).activity as? ResolutionHost ?: return Unit
                val details = (secondary as ConfirmRequested).details
                (host as ResolutionsListActivity).confirmResolution(details)
                Unit
            }
            20 -> {
                val host = (primary as ResolutionSheet).activity as? ResolutionHost ?: return Unit
                val details = (secondary as ApplyStarted).details
                // A resolution that has never been tested is applied in test mode; a tested one is
                // applied with the flag false.
                val testMode = !details.isTested
                (host as ResolutionsListActivity).applyResolution(details, testMode)
                Unit
            }
            25 -> {
                val producer = secondary as ProducerScope<Any?>
                (primary as Flow<Any?>).collect { producer.send(it) }
                Unit
            }
            26 -> {
                (secondary as suspend (Any?) -> Any?)(p1)
                Unit
            }
            27 -> applyScreenSize()
            28 -> {
                // Emits the purchase's product list to the billing manager's productUpdates,
                // suspending if that flow's emit suspends.
                val productUpdates = (primary as BillingManager).productUpdates
                val products = (secondary as Purchase).products
                EncodedStrings.decode(-5122282158736601587L)
                productUpdates.emit(products)
                Unit
            }
            else -> throw AssertionError(taskId)
        }
    }
}
