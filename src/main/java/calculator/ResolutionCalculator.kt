package calculator

import kotlin.math.max
import kotlin.math.min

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
}
