package tasks

import android.util.Size
import androidx.lifecycle.viewModelScope
import app.proto.DbUtil
import app.proto.DeviceCheck
import app.resolution.ResolutionApplyJob
import app.resolution.ResolutionCoroutine
import app.resolution.ResolutionUpdateJob
import app.resolution.copy
import app.resolution.ResolutionsViewModel
import app.resolution.ui.ApplyClicked
import app.resolution.ui.AutoAspectToggled
import app.resolution.ui.AutoDpiToggled
import app.resolution.ui.Proceed
import app.resolution.ui.ProceedDetails
import app.resolution.ui.ProceedWithDetails
import app.resolution.ui.ProceedWithId
import app.resolution.ui.ResoDpiInput
import app.resolution.ui.ResoLenInput
import app.resolution.ui.ResoNameInput
import app.resolution.ui.ResoWidthInput
import app.resolution.ui.SaveClicked
import app.resolution.ui.TestClicked
import calculator.ResolutionCalculator
import com.brabetra.pixels.PixelsApp
import com.brabetra.pixels.data.room.model.ResolutionDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * The view model's jobs that app.actions.ActionLambda holds (left out of the build), in callable
 * form and under its numbers: kind 1 handles an event of the custom-resolution dialog, kind 2
 * stores its typed dpi, kind 3 records whether resolutions may be applied, as given or, for null,
 * as the secure-settings permission says.
 */
class ViewModelCoroutine(
    private val target: Any?,
    private val payload: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> onDialogEvent(target as DbUtil, payload as ResolutionsViewModel)
            2 -> {
                val viewModel = target as ResolutionsViewModel
                val dpi = payload as String
                // The tested flag survives only while the entered resolution is the one loaded.
                viewModel.dialogState.update {
                    val id = ResolutionsViewModel.formatResoString(it.resoLenInputStr, it.resoWidthInputStr, it.dpiInputStr)
                    it.copy(isTested = id != null && id == it.originalId && it.originalIsTested, dpiInputStr = dpi)
                }
            }
            3 -> {
                val viewModel = target as ResolutionsViewModel
                viewModel.mutableFlags.value = payload as Boolean? ?: viewModel.permissionUtil.hasSecureSettingsPermission()
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * A field's text, a switch or a button of the dialog. Typed sizes are recomputed after a pause
     * by ResolutionUpdateJob (2 height, 3 width), which cancels the one still waiting.
     */
    private fun onDialogEvent(event: DbUtil, viewModel: ResolutionsViewModel) {
        val inputs = viewModel.customResoInputsUiState
        when (event) {
            is AutoAspectToggled -> {
                viewModel.dialogState.update { it.copy(approxAspectRatio = event.isChecked) }
                // Switched on: the other side follows the height, or the width when no height is typed.
                if (event.isChecked) {
                    val len = inputs.value.resoLenInputStr
                    val width = inputs.value.resoWidthInputStr
                    if (len.isNotEmpty()) recompute(viewModel, len, 2)
                    else if (width.isNotEmpty()) recompute(viewModel, width, 3)
                }
            }
            is AutoDpiToggled -> viewModel.dialogState.update {
                // Switched off with both sides typed: the dpi that keeps the display's scale at the
                // typed size, from the current resolution and density.
                val dpi = if (!event.isChecked && it.resoWidthInputStr.isNotEmpty() && it.resoLenInputStr.isNotEmpty()) {
                    val current = viewModel.resoUtil.getResolutionDetails()
                    val typed = Size(it.resoWidthInputStr.toInt(), it.resoLenInputStr.toInt())
                    // A square size takes one pixel off its width, unless the display itself is square.
                    val adjustment = if (typed.height == typed.width && PixelsApp.cachedRefreshRate != 1.0f) 1.0f else 0.0f
                    ResolutionCalculator.calculateDpi(
                        current.resHeight!!, current.resWidth!!, current.dpi!!.toFloat(),
                        typed.height.toFloat(), typed.width - adjustment
                    ).toString()
                } else null
                it.copy(autoDpi = event.isChecked, dpiInputStr = dpi)
            }
            is ResoDpiInput -> viewModel.viewModelScope.launch(block = ViewModelCoroutine(viewModel, event.value, null, 2))
            is ResoLenInput -> recompute(viewModel, event.value, 2)
            is ResoWidthInput -> recompute(viewModel, event.value, 3)
            // An empty name turns the automatic name back on.
            is ResoNameInput -> viewModel.dialogState.update { it.copy(autoName = event.value.isEmpty(), resoNameInputStr = event.value) }
            SaveClicked.INSTANCE -> viewModel.viewModelScope.launch { ResolutionApplyJob(viewModel).run() }
            TestClicked.INSTANCE -> viewModel.proceedEvent.value = when {
                // Pressed again while the test runs: the test stops.
                viewModel.mutableSelection.value -> {
                    viewModel.mutableSelection.value = false
                    @Suppress("UNCHECKED_CAST")
                    viewModel.viewModelScope.launch(block = ResolutionCoroutine(viewModel, null, 5) as suspend CoroutineScope.() -> Unit)
                    viewModel.setLoading(false)
                    ProceedWithId.RefreshMarker
                }
                !viewModel.mutableFlags.value -> ProceedWithId.DismissMarker
                !viewModel.isSubmittable() -> ProceedWithId.ProceedAllMarker
                else -> {
                    viewModel.mutableSelection.value = true
                    Proceed(entered(viewModel), inputs.value.originalId)
                }
            }
            // The permission is checked first, so it is asked for even when a field is empty.
            ApplyClicked.INSTANCE -> viewModel.detailsEvent.value = when {
                !viewModel.mutableFlags.value -> ProceedWithDetails.RefreshDetailsMarker
                !viewModel.isSubmittable() -> ProceedWithDetails.ProceedDetailsMarker
                else -> ProceedDetails(entered(viewModel))
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /** Recomputes the form from a typed side after the pause, in place of a recompute still waiting. */
    private fun recompute(viewModel: ResolutionsViewModel, text: String, caseId: Int) {
        viewModel.resoJob?.cancel(null)
        viewModel.resoJob = viewModel.viewModelScope.launch(block = ResolutionUpdateJob(viewModel, text, null, caseId))
    }

    /** The resolution the dialog holds, once isSubmittable has accepted its fields. */
    private fun entered(viewModel: ResolutionsViewModel): ResolutionDetails {
        val inputs = viewModel.customResoInputsUiState.value
        val id = ResolutionsViewModel.formatResoString(inputs.resoLenInputStr, inputs.resoWidthInputStr, inputs.dpiInputStr)!!
        return ResolutionDetails(
            id, inputs.resoLenInputStr.toFloat(), inputs.resoWidthInputStr.toFloat(), inputs.resoNameInputStr, null,
            false, inputs.dpiInputStr, false, inputs.isTested, DeviceCheck.isCoverScreen()
        )
    }
}
