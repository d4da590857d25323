/*
 * Runs one of several resolution-related writes as a suspending lambda chosen by caseId, using the
 * constructor's refresh flag as the value to apply. Cases 0 to 2 treat owner as a resolutions view
 * model and put the flag on the selected resolution, into a flag update or into the restart
 * setting. Any other caseId treats owner as the sync view model and uses the flag to gate a
 * throttled refresh.
 */
package app.resolution

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import android.os.SystemClock
import com.brabetra.pixels.data.room.model.ResolutionDetails
import security.signature.PixelsSyncViewModel
import app.resolution.ResolutionsViewModel as ResolutionViewModel
import app.resolution.ToggleBooleanUpdater as BooleanFlagUpdate

class ResolutionUpdateCoroutine(
    private val owner: Any,
    private val refresh: Boolean,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val caseId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope) {
        val value: Boolean? = refresh
        when (caseId) {
            // owner is untyped, so each branch casts it; pairing a caseId with the wrong owner
            // type throws ClassCastException.
            0 -> saveDetails(owner as ResolutionViewModel)
            1 -> (owner as ResolutionViewModel).settingsRepository.updateFlags(BooleanFlagUpdate(refresh))
            2 -> (owner as ResolutionViewModel).settingsRepository.setNeedRestart(refresh)

            else -> refreshIfStale(owner as PixelsSyncViewModel, value!!)
        }
    }

    private suspend fun saveDetails(
        vm: ResolutionViewModel,
    ) {
        // Nothing is saved when no resolution is selected.
        val details = vm.selectedResolution.value ?: return
        // Every field is copied unchanged except the positional eighth argument, which takes the
        // refresh flag.
        val updated = ResolutionDetails(
            id          = details.id,
            resHeight   = details.resHeight,
            resWidth    = details.resWidth,
            resName     = details.resName,
            highestHz   = details.highestHz,
            isStock     = details.isStock,
            dpi         = details.dpi,
            refresh,
            isTested    = details.isTested,
            isCoverScreen = details.isCoverScreen
        )
        // The in-memory state is updated before the repository write, so observers see the new
        // value without waiting for it to be persisted.
        vm.selectedResolution.value = updated
        vm.resoRepository.setAll(updated)
    }

    private suspend fun refreshIfStale(
        vm: PixelsSyncViewModel,
        enabled: Boolean
    ) {
        // Refresh at most once every four hours
        if (enabled && SystemClock.elapsedRealtime() - vm.lastCheck > 14_400_000L) {
            // The timestamp is recorded before refreshPixels runs, so a refresh that fails still
            // waits out the full window before another attempt.
            vm.lastCheck = SystemClock.elapsedRealtime()
            vm.refreshPixels()
        }
    }
}
