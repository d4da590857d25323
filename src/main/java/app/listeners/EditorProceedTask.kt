package app.listeners

import app.resolution.ui.Proceed
import app.resolution.ui.ProceedDetails
import com.brabetra.pixels.ui.elrara.ResolutionsListActivity
import host.ResolutionsActivityHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job

/**
 * Tasks 5 and 6 of PixelsSuspendTask (left out of the build) in callable form: hand the resolution
 * entered in the custom-resolution sheet to the activity, to test it (task 5, from [Proceed]) or
 * to apply it (task 6, from [ProceedDetails]). Nothing happens when the sheet has no activity.
 * A test is over when its countdown has reverted the display or it was stopped.
 */
class EditorProceedTask(
    private val fragment: SettingsFragment,
    private val event: Any,
    private val taskId: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val host = fragment.activity as? ResolutionsActivityHost ?: return
        if (taskId == 5) {
            val activity = host as ResolutionsListActivity
            // Kept where a second press of Test finds it to stop the test (ResolutionEventHandler);
            // once the test is over, Test starts a new one again.
            activity.resolutionUtil.job = scope.coroutineContext.job
            try {
                activity.applyResolution((event as Proceed).resoDetails, true)
            } finally {
                fragment.viewModel.mutableSelection.value = false
            }
        } else {
            (host as ResolutionsListActivity).confirmResolution((event as ProceedDetails).resoDetails)
        }
    }
}
