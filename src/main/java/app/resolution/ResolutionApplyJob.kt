/*
 * Saves the custom resolution form as a ResolutionDetails entry and reports the outcome through
 * the view model's resultEvent. run first checks whether custom saving is active and then whether
 * the form is submittable; if either check fails, it emits a premium or default event and stops.
 * Otherwise it reads the input strings, builds the entry and launches a delete of any replaced
 * entry. It then launches the save and emits Success.
 */
package app.resolution

import androidx.lifecycle.viewModelScope
import app.proto.DeviceCheck
import app.resolution.ui.DefaultResolutionEvent
import app.resolution.ui.PremiumRequestEvent
import app.resolution.ui.Success
import com.brabetra.pixels.data.room.model.ResolutionDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * Can run as a launched suspend block through invoke or be called directly through run; the
 * continuation parameter is accepted and ignored.
 */
class ResolutionApplyJob(
    private val viewModel: ResolutionsViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    /** As a launched block (ActionLambda kind 1, Save): runs the job. */
    override suspend fun invoke(scope: CoroutineScope) = run()


    suspend fun run() {
        val uiFlow = viewModel.resultEvent
        // Past the free limit of custom resolutions, a premium request is shown and nothing is saved.
        if (!viewModel.customResoUiState.value.active) {
            uiFlow.value = PremiumRequestEvent
            return
        }

        // Reached only when saving is active; a form that is not submittable gets
        // DefaultResolutionEvent and nothing is written.
        if (!viewModel.isSubmittable()) {
            uiFlow.value = DefaultResolutionEvent
            return
        }

        val uiState = viewModel.customResoInputsUiState.value
        val resoWidth = uiState.resoWidthInputStr
        val resoHeight = uiState.resoLenInputStr
        val dpi = uiState.dpiInputStr
        // Parsing runs only after both checks above have returned; toFloat throws
        // NumberFormatException on text that is not a number.
        val resoWidthValue = resoWidth.toFloat()
        val resoHeightValue = resoHeight.toFloat()
        // Height comes before width in this call, and the !! throws if the formatter returns null.
        val resoString = ResolutionsViewModel.formatResoString(resoHeight, resoWidth, dpi)!!

        viewModel.isSameAsCurrent(resoString)

        val resoDetails = ResolutionDetails(
            resoString,
            resoHeightValue,
            resoWidthValue,
            uiState.resoNameInputStr,
            null,
            false,
            dpi,
            false,
            uiState.isTested,
            DeviceCheck.isCoverScreen()
        )

        // an edited entry got a new id: drop the old one first
        val originalId = uiState.originalId
        // The old entry is removed only when the form was opened from an existing entry whose id
        // differs from the new one. The delete runs as ResolutionUpdateJob case 1 in its own
        // coroutine, and the 20 ms pause waits between launching the delete and launching the save
        // without joining the delete.
        if (originalId != null && resoDetails.id != originalId) {
            viewModel.viewModelScope.launch {
                ResolutionUpdateJob(viewModel, originalId, null, 1).run()
            }
            delay(20L)
        }

        // The write is launched and not awaited, so the Success below is emitted before the
        // repository has finished.
        viewModel.viewModelScope.launch {
            viewModel.resoRepository.setAll(resoDetails)
        }

        uiFlow.update {
            Success(resoDetails, uiState.originalId)
        }
    }
}
