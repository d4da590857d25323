package calculator

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sqrt

/** Names a resolution by its shorter side, e.g. 1080x2400 is "FHD+"; "+" marks sides longer than 16:9. */
object ResolutionCalculator {
    /**
     * The aspect ratio as height:width in whole numbers, e.g. 2400x1080 gives "20:9". A ratio
     * within [scale] (or 0.01) of one with a denominator up to 21 takes that denominator.
     */
    @JvmStatic
    fun formatRatio(height: Float, width: Float, scale: Float?): String {
        val ratio = height / width
        val tolerance = scale?.takeIf { it > 0f } ?: 0.01f
        val denominator = (1..21).firstOrNull { abs(ratio * it - (ratio * it).roundToInt()) < tolerance } ?: 9
        return "${(ratio * denominator).roundToInt()}:$denominator"
    }

    @JvmStatic
    fun ratio(height: Int, width: Int, scale: Float?): String = formatRatio(height.toFloat(), width.toFloat(), scale)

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
