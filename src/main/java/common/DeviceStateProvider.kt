package common

import app.proto.DeviceCheck
import app.screen.ScreenState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import mode.ResolutionModeState

/** The device's fold posture, as the fold-state tracker the app started reports it. */
class DeviceStateProvider private constructor() {
    /** Folded while the app shows on the cover screen; a device that does not fold never is. */
    fun foldModes(): Flow<ResolutionModeState> = DeviceCheck.getInstance().stateFlow.map {
        if (it == ScreenState.COVER) ResolutionModeState.IS_FOLDED else ResolutionModeState.NOT_FOLDED
    }

    companion object {
        private val instance = DeviceStateProvider()

        @JvmStatic
        fun getInstance() = instance
    }
}
