package displaymode

import android.graphics.Point
import android.view.Display

/** A display mode's size in pixels, or the size the system renders at when one is given. */
class DisplayModeInfo(val mode: Display.Mode, renderSize: Point? = null) {
    val size: Point = renderSize ?: Point(mode.physicalWidth, mode.physicalHeight)
}
