package common

import androidx.lifecycle.viewModelScope
import app.resolution.PixelsSyncCoroutine
import app.resolution.ResolutionUpdateCoroutine
import app.resolution.ResolutionsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import state.ApplyClicked
import state.ApplyStarted
import state.ApplyStopped
import state.ApplyUnavailable
import state.ConfirmClicked
import state.ConfirmRequested
import state.ConfirmUnavailable
import state.Dismissed
import state.SaveClicked
import state.ToggleChanged

/**
 * Handles one event of the options sheet, in callable form the body of PixelsSuspendTask task 3
 * (left out of the build): confirm and apply ask the activity through the view model's states,
 * dismiss clears the selection, save deletes the selected resolution, the switch sets whether it
 * shows in the tile.
 */
class SheetEventJob(private val event: SheetEvent, private val viewModel: ResolutionsViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val canApply = viewModel.mutableFlags
        val selected = viewModel.selectedResolution
        when (event) {
            ConfirmClicked -> {
                // With nothing selected but applying allowed, confirmState is left unchanged.
                if (!canApply.value) {
                    viewModel.confirmState.update { ConfirmUnavailable }
                } else {
                    selected.value?.let { value -> viewModel.confirmState.update { ConfirmRequested(value) } }
                }
            }
            ApplyClicked -> {
                val isApplying = viewModel.isApplying
                // While applying, a second click stops instead of starting.
                if (isApplying.value) {
                    isApplying.value = false
                    viewModel.viewModelScope.launch(block = PixelsSyncCoroutine(viewModel, null, 9))
                    viewModel.setLoading(false)
                    viewModel.applyState.update { ApplyStopped }
                } else if (!canApply.value) {
                    viewModel.applyState.update { ApplyUnavailable }
                } else {
                    selected.value?.let { value ->
                        isApplying.value = true
                        viewModel.applyState.update { ApplyStarted(value) }
                    }
                }
            }
            Dismissed -> selected.value = null
            // Throws NullPointerException if nothing is selected.
            SaveClicked -> viewModel.resoRepository.delete(selected.value!!)
            is ToggleChanged -> viewModel.viewModelScope.launch(block = ResolutionUpdateCoroutine(viewModel, event.checked, null, 0))
        }
    }
}
