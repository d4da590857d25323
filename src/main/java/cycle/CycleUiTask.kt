package cycle

import android.widget.Toast
import com.brabetra.pixels.R
import cycler.ResolutionCycler
import kotlinx.coroutines.CoroutineScope

/**
 * A notice of the tile's cycle, shown on the main thread. Kind 0, the one the cycle starts: the
 * apply was refused for want of WRITE_SECURE_SETTINGS.
 */
class CycleUiTask(private val cycler: ResolutionCycler, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) {
            Toast.makeText(cycler.owner, cycler.owner.getString(R.string.tile_permission_denied), Toast.LENGTH_LONG).show()
        }
    }
}
