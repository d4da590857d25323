package dimension

/** A screen's width, height and diagonal in inches. */
data class PhysicalSize(val width: Float, val height: Float, val diagonal: Float)
