package app.resolution.ui

/** What pressing Apply in the custom-resolution sheet came to; [ProceedDetails] carries the entered resolution. */
abstract class ProceedWithDetails {
    /** Resolutions cannot be changed without the secure-settings permission. */
    object RefreshDetailsMarker : ProceedWithDetails()

    /** A field is empty or not a number. */
    object ProceedDetailsMarker : ProceedWithDetails()
}
