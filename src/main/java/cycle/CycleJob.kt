package cycle

import android.content.Intent
import android.widget.Toast
import app.resolution2.MethodUnavailable
import app.resolution2.OtherFailure
import app.resolution2.PermissionDenied
import app.resolution2.Success
import app.resolution2.WindowManagerUnavailable
import app.resolution2.changeResolution
import com.brabetra.pixels.ui.elrara.ResolutionsListActivity
import com.brabetra.pixels.ui.melbevel.QSTileResSw
import cycler.ResolutionCycler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import tasks.FailureNoticeTask
import timber.log.Timber

/**
 * One tap of the quick-settings tile, in callable form the bodies of PixelsSuspendTask tasks 12
 * and 13 (left out of the build): [cycle] steps to the resolution before the active one among
 * those of this screen marked for the tile and applies it; the tap then shows the outcome on the
 * tile.
 */
class CycleJob(private val tile: QSTileResSw) {
    suspend operator fun invoke() {
        // Starts the cycle on the caller's thread; the cycle moves its own work to IO, Default and Main
        val result = withContext(Dispatchers.Unconfined) { cycle(tile.mResolutionCycler) }
        Timber.tag("QSTileResSw").d("cycle: %s", result)
        delay(100L)
        when (result) {
            is CycleApplied -> QSTileResSw.applyResolution(tile, result.name)
            is CycleNeedsTest -> {
                // The tile is not an activity, so the list opens in a new task
                val intent = Intent(tile, ResolutionsListActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("XURI", result.id)
                tile.launchActivity(intent)
            }
            CycleSkipped -> {}
            is CycleAlreadyActive -> tile.showMessage(tile.getString(2131820788))
            CycleEmpty -> tile.showMessage(tile.getString(2131820760))
        }
    }

    /** Task 13: a list that cannot be read and every outcome but success give [CycleSkipped]. */
    private suspend fun cycle(cycler: ResolutionCycler): CycleResult {
        val context = cycler.owner
        val applier = cycler.source
        val settings = cycler.state
        val list = withContext(Dispatchers.IO, LoadResolutionsTask(cycler)) ?: return CycleSkipped
        if (list.isEmpty()) return CycleEmpty
        // -1 when no entry is active: the last entry is taken then
        val currentIndex = list.indexOfFirst { applier.isSameResolution(it) }
        // Step back to the previous resolution, wrapping around to the last one
        val details = list[if (currentIndex > 0) currentIndex - 1 else list.size - 1]
        // A one-entry list whose entry is active wraps back to the same entry
        if (applier.isSameResolution(details)) return CycleAlreadyActive(details.resName!!)
        // Untested entries are never applied from the tile; the list opens at them instead
        if (!details.isTested) return CycleNeedsTest(details.id)
        settings.setApplying(true)
        val outcome = withContext(Dispatchers.Default) { changeResolution(context, applier, details, false, null) }
        when (outcome) {
            Success -> {
                settings.setApplying(false)
                return CycleApplied(details.resName!!)
            }
            PermissionDenied -> {
                withContext(Dispatchers.Main, CycleUiTask(cycler, 0))
                settings.setApplying(false)
            }
            is OtherFailure -> withContext(Dispatchers.Main, FailureNoticeTask(cycler, outcome, 7))
            MethodUnavailable, WindowManagerUnavailable -> withContext(Dispatchers.Main) {
                Toast.makeText(context, context.getString(2131820791), Toast.LENGTH_LONG).show()
            }
            else -> {}
        }
        return CycleSkipped
    }
}
