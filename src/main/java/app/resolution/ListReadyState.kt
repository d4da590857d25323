package app.resolution

import kotlinx.coroutines.flow.StateFlow

/** Whether the list screen is ready, i.e. shows the rows of the active screen. */
class ListReadyState(val ready: StateFlow<Boolean>)
