package app.resolution

import androidx.lifecycle.viewModelScope
import app.proto.DeviceCheck
import app.resolution.ui.DefaultResolutionEvent
import app.resolution.ui.PremiumRequestEvent
import app.resolution.ui.Success
import com.brabetra.pixels.data.room.model.ResolutionDetails
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ResolutionApplyJob(
    private val viewModel: ResolutionViewModel
) {

    suspend fun run() {
        val uiFlow = viewModel.uiState
        // Without QS enabled, a premium request is shown and nothing is saved.
        if (!viewModel.dialogFlow.value.isQsEnabled) {
            uiFlow.value = PremiumRequestEvent
            return
        }

        if (!viewModel.isSubmittable()) {
            uiFlow.value = DefaultResolutionEvent
            return
        }

        val uiState = viewModel.formState.value
        val resoWidth = uiState.resoWidthInputStr
        val resoHeight = uiState.resoLenInputStr
        val dpi = uiState.dpiInputStr
        // toFloat() throws NumberFormatException on non-numeric text, and the !! below throws if
        // formatResoString returns null.
        val resoWidthValue = resoWidth.toFloat()
        val resoHeightValue = resoHeight.toFloat()
        val resoString = viewModel.formatResoString(resoHeight, resoWidth, dpi)!!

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
            DeviceCheck.isDeviceSupported()
        )

        // an edited entry got a new id: drop the old one first
        val originalId = uiState.originalId
        // The delete runs in its own coroutine; the 20 ms pause lets it start before the save is
        // launched.
        if (originalId != null && resoDetails.id != originalId) {
            viewModel.viewModelScope.launch {
                ResolutionUpdateJob(1, viewModel, originalId).run()
            }
            delay(20L)
        }

        viewModel.viewModelScope.launch {
            viewModel.saveResolution(resoDetails)
        }

        // Success is set right away, while the launched save may still be running.
        uiFlow.update {
            Success(
                resoDetails = resoDetails,
                originalId = uiState.originalId
            )
        }
    }
}
