package foldtracker

import app.screen.ScreenState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter

/**
 * Follows whether a foldable shows the app on its main or its cover screen. A device that does not
 * fold stays on the main screen.
 */
abstract class FoldStateTracker {
    protected val state = MutableStateFlow(ScreenState.UNSET)
    val stateFlow: StateFlow<ScreenState> get() = state

    /** The known screen states, one emission per change. */
    fun changes(): Flow<ScreenState> = stateFlow.filter { it != ScreenState.UNSET }

    abstract fun isFoldable(): Boolean

    /** Starts following the fold state; trackers that are fed from outside need nothing here. */
    open fun initialize() {}

    abstract fun stop()

    protected fun setFolded(folded: Boolean) {
        state.value = if (folded) ScreenState.COVER else ScreenState.MAIN
    }
}
