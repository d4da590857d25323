/*
 * Refreshes the quick settings tile by calling its companion helper with null.
 */
package app.melbevel

import com.brabetra.pixels.ui.melbevel.QSTileResSw
import com.brabetra.pixels.ui.melbevel.QSTileResSw.Companion.tileResSwRefresh as updateTileLabel

internal suspend fun tileSwitchRefresh(tile: QSTileResSw) {
    tile.updateTileLabel(null)
}
