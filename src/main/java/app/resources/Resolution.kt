package app.resources

/**
 * A size and density about to be forced on the display, width and height in pixels. Every caller
 * passes false as [flag]; the code does not show what it marks.
 */
data class Resolution(val height: Int, val width: Int, val dpi: Int, val flag: Boolean)
