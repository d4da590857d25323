/*
 * Waits for the device's fold state to leave UNSET, then reads the stored resolutions once and
 * returns those that fit the device's screen. The loop polls every 100 ms and stops early if the
 * scope is cancelled. In that case null is returned instead of a list, so callers must treat null
 * as cancelled.
 */
package app.coverscreen

import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import app.screen.ScreenState
import cycler.ResolutionCycler
import com.brabetra.pixels.PixelsApp
import com.brabetra.pixels.data.room.model.ResolutionDetails
import com.brabetra.pixels.ui.ToastActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive

internal suspend fun ResolutionCycler.getCoverScreenResolutions(coroutineScope: CoroutineScope): List<ResolutionDetails>? {
    val context = this.owner
    var shownToast = false
    // Wait until the fold state is known, asking ToastActivity once to update it
    while (coroutineScope.isActive && PixelsApp.deviceState().stateFlow.value == ScreenState.UNSET) {
        delay(100)
        // The activity is started only on the first pass, even if later polls still see UNSET.
        if (!shownToast) {
            ToastActivity::class.java
                .run {
                    context.startActivity(
                        Intent(context, this).apply {
                            flags =
                                FLAG_ACTIVITY_NEW_TASK or
                                        FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                            putExtra("update_fold_state", true)
                        }
                    )
                }
            shownToast = true
        }
    }

    return if (coroutineScope.isActive){
        resolutionRepository.resolutionDao.getAllResolutionsFlow().first()
            .filter {
                // For example, on a device with a cover screen only rows flagged as cover-screen
                // remain, and on any other device only the unflagged rows remain.
                it.isCoverScreen == PixelsApp.hasCoverScreen()
            }
    } else null

}
