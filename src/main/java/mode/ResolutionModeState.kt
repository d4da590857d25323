package mode

/** Whether a foldable is folded, so that the app shows on its cover screen. */
enum class ResolutionModeState {
    IS_FOLDED,
    NOT_FOLDED
}
