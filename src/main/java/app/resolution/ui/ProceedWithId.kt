package app.resolution.ui

/** What pressing Test in the custom-resolution sheet came to; [Proceed] carries the entered resolution. */
abstract class ProceedWithId {
    /** A second press while a test runs: the test is stopped. */
    object RefreshMarker : ProceedWithId()

    /** Resolutions cannot be changed without the secure-settings permission. */
    object DismissMarker : ProceedWithId()

    /** A field is empty or not a number. */
    object ProceedAllMarker : ProceedWithId()
}
