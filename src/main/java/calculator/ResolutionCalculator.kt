package calculator

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sqrt

/** Names a resolution by its shorter side, e.g. 1080x2400 is "FHD+"; "+" marks sides longer than 16:9. */
object ResolutionCalculator {
    @JvmStatic
    fun calculate(height: Int, width: Int): String {
        val short = min(height, width)
        val long = max(height, width)
        val name = when {
            short >= 2160 -> "UHD"
            short >= 1440 -> "QHD"
            short >= 1080 -> "FHD"
            short >= 720 -> "HD"
            else -> "SD"
        }
        return if (long * 9 > short * 16) "$name+" else name
    }

    /**
     * The density that keeps the display's physical scale at the new size: the current density
     * times the ratio of the diagonals in pixels; 1440x3200 at 560 dpi gives 420 dpi at 1080x2400.
     */
    @JvmStatic
    fun calculateDpi(curHeight: Float, curWidth: Float, curDpi: Float, newHeight: Float, newWidth: Float): Int =
        (curDpi * sqrt((newHeight * newHeight + newWidth * newWidth) / (curHeight * curHeight + curWidth * curWidth))).roundToInt()
}
