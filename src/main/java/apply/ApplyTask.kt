package apply

import android.content.Context
import app.resolution2.ChangeResolutionResult
import app.resolution2.ResolutionHelper
import app.resolution2.changeResolution
import com.brabetra.pixels.data.room.model.ResolutionDetails
import kotlinx.coroutines.CoroutineScope

/**
 * The apply job as PixelsSuspendTask task 13 runs it for the tile: [changeResolution] of
 * [details], reverting to [target] when one is given.
 */
class ApplyTask(
    private val context: Context,
    private val applier: ResolutionHelper,
    private val details: ResolutionDetails,
    private val isLauncher: Boolean,
    private val target: ResolutionDetails?
) : suspend (CoroutineScope) -> ChangeResolutionResult {
    override suspend fun invoke(scope: CoroutineScope) = scope.changeResolution(context, applier, details, isLauncher, target)
}
