package app.display

import com.brabetra.pixels.PixelsApp
import kotlinx.coroutines.coroutineScope

/**
 * The collector of [ResolutionLoadCoroutine]: on each value, at start (kind 1) and on each fold
 * change (kind 0), [TileRefreshCoroutine] seeds the stock resolutions of the screen that shows the
 * app when none are stored, stores that screen's native size and asks the tile to refresh.
 */
internal class ResolutionLoadBlock(private val app: PixelsApp, private val kind: Int) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) = coroutineScope { TileRefreshCoroutine(app)(this) }
}
