/*
 * Runs as a coroutine body that subscribes to one view model flow of the settings fragment, chosen
 * by caseIndex 0 to 5. Any other index runs ResolutionUpdateLambda case 4 each time the fragment's
 * lifecycle reaches STARTED. State flows use collectLatest, so a new value cancels a handler that
 * is still working on an older one. The two event flows use collect, so each event is handled to
 * completion in order. Each call suspends while collecting, so every case needs its own launched
 * coroutine.
 */
package app.listeners

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import app.resolution.ui.CustomResoInputsUiState
import app.resolution.ui.CustomResoUiState
import app.resolution.ui.ResoResult
import app.state.DisplaySettings
import kotlin.coroutines.Continuation

/** ResolutionUpdateLambda is a suspend lambda compiled from Java; this gives it its Kotlin type. */
@Suppress("UNCHECKED_CAST")
private fun <T> ResolutionUpdateLambda.of() = this as suspend (T) -> Unit

class StateCollectorCoroutine(
    private val fragment: SettingsFragment,
    private val caseIndex: Int
) : suspend (CoroutineScope) -> Unit {
    /** The form the Java callers use, with the unused continuation slot of a suspend lambda. */
    constructor(fragment: SettingsFragment, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?, caseIndex: Int) :
        this(fragment, caseIndex)

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            // The of cast only changes the lambda's static type, so its type argument must match
            // the element type of the flow.
            0 -> fragment.viewModel.displaySettings.collectLatest(ResolutionUpdateLambda(fragment, 0).of<DisplaySettings>())
            1 -> fragment.viewModel.resultEvent.collectLatest(ResolutionUpdateLambda(fragment, 1).of<ResoResult?>())
            2 -> fragment.viewModel.proceedEvent.collect(ResolutionEventHandler(fragment, 0))
            3 -> fragment.viewModel.detailsEvent.collect(ResolutionEventHandler(fragment, 1))
            4 -> fragment.viewModel.customResoUiState.collectLatest(ResolutionUpdateLambda(fragment, 2).of<CustomResoUiState>())
            5 -> fragment.viewModel.customResoInputsUiState.collectLatest(ResolutionUpdateLambda(fragment, 3).of<CustomResoInputsUiState>())
            else -> fragment.lifecycle.repeatOnLifecycle(
                Lifecycle.State.STARTED,
                ResolutionUpdateLambda(fragment, 4) as suspend CoroutineScope.() -> Unit
            )
        }
    }
}
