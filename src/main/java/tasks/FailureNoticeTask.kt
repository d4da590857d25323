package tasks

import android.widget.Toast
import app.resolution2.OtherFailure
import com.brabetra.pixels.R
import cycler.ResolutionCycler
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/**
 * Tells of a failed apply from the tile, on the main thread (kind 7, the tile's): logs the
 * failure's message and shows the "failed" toast.
 */
class FailureNoticeTask(
    private val cycler: ResolutionCycler,
    private val outcome: OtherFailure,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind != 7) return
        Timber.tag("ResolutionCycler").w("apply failed: %s", outcome.msg)
        Toast.makeText(cycler.owner, cycler.owner.getString(R.string.failed), Toast.LENGTH_LONG).show()
    }
}
