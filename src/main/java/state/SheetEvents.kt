package state

import com.brabetra.pixels.data.room.model.ResolutionDetails
import common.SheetEvent

/** Apply the selected resolution after confirming it. */
object ConfirmClicked : SheetEvent()

/** Apply the selected resolution, untested ones as a test; pressed again, stop. */
object ApplyClicked : SheetEvent()

/** The sheet was closed: nothing is selected any more. */
object Dismissed : SheetEvent()

/** Delete the selected resolution. */
object SaveClicked : SheetEvent()

/** Show the selected resolution in the quick-settings tile, or not. */
class ToggleChanged(@JvmField val checked: Boolean) : SheetEvent()

/** What the sheet's confirm button asks of the activity. */
sealed class ConfirmState
object ConfirmUnavailable : ConfirmState()
class ConfirmRequested(@JvmField val details: ResolutionDetails) : ConfirmState()

/** What the sheet's apply button asks of the activity. */
sealed class ApplyState
object ApplyStopped : ApplyState()
object ApplyUnavailable : ApplyState()
class ApplyStarted(@JvmField val details: ResolutionDetails) : ApplyState()
