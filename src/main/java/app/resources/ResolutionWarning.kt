package app.resources

/**
 * The checks' verdict on a resolution about to be applied: OKAY, or which value lies far from the
 * display's maximum resolution or from the density computed for the new size.
 */
enum class ResolutionWarning {
    OKAY,
    HIRESHEIGHTWARNING,
    LOWRESHEIGHTWARNING,
    HIRESWIDTHWARNING,
    LOWRESWIDTHWARNING,
    LOWDPIWARNING,
    HIDPIWARNING
}
