package flows

import kotlinx.coroutines.flow.StateFlow

/** A read-only state flow handed out under the name the Java sources use ([stateFlow]). */
class FlowSource<T>(@JvmField val stateFlow: StateFlow<T>)
