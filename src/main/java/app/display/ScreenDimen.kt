package app.display

/** The physical size stored with the screen config. */
typealias ScreenDimen = dimension.PhysicalSize
