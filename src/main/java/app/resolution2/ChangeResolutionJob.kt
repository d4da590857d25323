/*
 * Switches the display to a requested resolution and, when a target is given, runs a toast
 * countdown and then applies that target, reporting the outcome as a ChangeResolutionResult.
 * Toasts are shown on the main dispatcher and the apply work runs on Default. The countdown runs
 * as the helper's resizeJob and is joined, so the call returns only once that job has completed or
 * been cancelled.
 */
package app.resolution2

import android.content.Context
import android.widget.Toast
import com.brabetra.pixels.R
import com.brabetra.pixels.data.room.model.ResolutionDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

suspend fun CoroutineScope.changeResolution(
    context: Context,
    resolutionHelper: ResolutionHelper,
    reso: ResolutionDetails,
    isLauncher: Boolean,
    targetReso: ResolutionDetails?
): ChangeResolutionResult {
    try {
        // Toast currently shown; each new toast replaces it
        var toast: Toast? = null
        val r = context.resources

        // An unchanged resolution returns before the permission check, so SameResolution is
        // reported even without secure-settings access.
        if (resolutionHelper.isSameResolution(reso)) {
            withContext(Dispatchers.Main) {
                toast?.cancel()
                toast = resolutionHelper.makeToast(r.getString(R.string.resolution_unchanged)).apply { show() }
            }
            return SameResolution
        }

        if (!resolutionHelper.permissionUtil.hasSecureSettingsPermission()){
            return PermissionDenied
        }

        val applyResult = withContext(Dispatchers.Default) {
            resolutionHelper.applyResolutionJobCoroutine(isLauncher, reso)
        }
        // Any outcome other than Success from the first apply ends the call here, and no countdown
        // or revert is scheduled.
        if (applyResult != Success) return applyResult

        // Nine messages, for 8 down to 0, each followed by a 1.2 second wait, so after the first
        // 1.5 second delay the countdown lasts about 11 seconds.
        val countDowns: List<String> = sequence {
            for (i in 8 downTo 0){
                yield(r.getString(R.string.resolution_reverting_in, i))
            }
        }.toList()

        // Height is written before width, and toInt drops any fraction; a null dimension prints as
        // "null".
        val currReso = "${reso.resName}[${reso.resHeight?.toInt()}x${reso.resWidth?.toInt()}]"
        val toastRevertingWith = r.getString(R.string.resolution_reverting_with, currReso)

        delay(500)
        withContext(Dispatchers.Main) {
            toast?.cancel()
            toast = resolutionHelper.makeToast(toastRevertingWith).apply { show() }
        }

        if (targetReso != null) {
            //Queue Reverting Toasts...
            resolutionHelper.resizeJob?.cancel()
            resolutionHelper.resizeJob = launch(Dispatchers.Default) {
                delay(1500)
                countDowns.forEach { countDown ->
                    withContext(Dispatchers.Main) {
                        toast?.cancel()
                        toast = resolutionHelper.makeToast(countDown).apply { show() }
                    }
                    delay(1200)
                }

                val toastRevertingTo = r.getString(
                    R.string.resolution_reverting_to,
                    "${targetReso.resName}[${targetReso.resHeight?.toInt()}x${targetReso.resWidth?.toInt()}].."
                )

                launch(Dispatchers.Main) {
                    toast?.cancel()
                    toast = resolutionHelper.makeToast(toastRevertingTo).apply { show() }
                }

                delay(700)

                withContext(Dispatchers.Default) {
                    // The revert passes false for isLauncher and its result is not checked, so the
                    // done toast follows whatever this apply returns.
                    resolutionHelper.applyResolutionJobCoroutine(false, targetReso)
                }

                launch {
                    withContext(Dispatchers.Main) {
                        toast?.cancel()
                        toast = resolutionHelper.makeToast(r.getString(R.string.done_master_slave_colon, targetReso.dpi)).apply { show() }
                    }
                }
            }
            // Joining keeps this call suspended until the countdown, the revert and the toasts it
            // launched have finished, so Success comes only after that.
            resolutionHelper.resizeJob?.join()
        }
        return Success
    }catch (e: Throwable){
        // Cancellation is rethrown so the caller's coroutine still cancels; every other error
        // becomes OtherFailure.
        if (e is CancellationException) throw e
        return OtherFailure("Failed to change resolution")
    }
}
