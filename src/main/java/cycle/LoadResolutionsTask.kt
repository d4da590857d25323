package cycle

import app.coverscreen.getCoverScreenResolutions
import com.brabetra.pixels.data.room.model.ResolutionDetails
import cycler.ResolutionCycler
import kotlinx.coroutines.CoroutineScope

/**
 * The tile's list, read off the main thread: the stored resolutions of the screen that shows the
 * app (main or cover) that are marked for the tile, in the order they were stored; null when the
 * scope was cancelled while the fold state was still unknown.
 */
class LoadResolutionsTask(private val cycler: ResolutionCycler) : suspend (CoroutineScope) -> List<ResolutionDetails>? {
    override suspend fun invoke(scope: CoroutineScope): List<ResolutionDetails>? =
        cycler.getCoverScreenResolutions(scope)?.filter { it.enableQs }
}
