package app.listeners

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class StateCollectorCoroutine(
    private val fragment: SettingsFragment,
    private val caseIndex: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Cases 0, 1, 4 and 5 use collectLatest, so slow handling is cancelled when a newer value
        // arrives. Cases 2 and 3 handle every event in order. Any other value reruns case 4 on
        // each STARTED and cancels it on STOP.
        when (caseIndex) {
            0 -> fragment.viewModel.resolutionFlow.collectLatest(ResolutionUpdateLambda(fragment, 0))
            1 -> fragment.viewModel.editorState.collectLatest(ResolutionUpdateLambda(fragment, 1))
            2 -> fragment.viewModel.proceedEvent.collect(ResolutionEventHandler(fragment, 0))
            3 -> fragment.viewModel.detailsEvent.collect(ResolutionEventHandler(fragment, 1))
            4 -> fragment.viewModel.changeFlow.collectLatest(ResolutionUpdateLambda(fragment, 2))
            5 -> fragment.viewModel.updateFlow.collectLatest(ResolutionUpdateLambda(fragment, 3))
            else -> fragment.lifecycle.repeatOnLifecycle(
                Lifecycle.State.STARTED,
                ResolutionUpdateLambda(fragment, 4)
            )
        }
    }
}
