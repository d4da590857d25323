package app.screen

/** Which screen of the device shows the app: not known yet, the main screen or the cover screen. */
enum class ScreenState {
    UNSET,
    MAIN,
    COVER
}
