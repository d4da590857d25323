package app.display

import com.brabetra.pixels.PixelsApp
import kotlinx.coroutines.coroutineScope

/**
 * The collector of [ResolutionLoadCoroutine]: on each value, at start (kind 1) and on each fold
 * change (kind 0), it seeds the stock resolutions of the display when none are stored and stores
 * its native size.
 */
internal class ResolutionLoadBlock(private val app: PixelsApp, private val kind: Int) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) = coroutineScope {
        ResolutionLoadCoroutine(app, 2)(this)
        ScreenSizeJob(app).run()
    }
}
