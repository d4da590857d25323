package util

import android.graphics.Point
import android.view.Display

object DisplayModeUtils {
    /** True when the mode has the given size in pixels. */
    @JvmStatic
    fun matchesSize(mode: Display.Mode, size: Point): Boolean =
        mode.physicalWidth == size.x && mode.physicalHeight == size.y
}
