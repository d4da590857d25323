package app.resolution2

/**
 * What changing the resolution came to: [changeResolution] and [ResolutionHelper.applyResolutionJobCoroutine]
 * return one of these.
 */
sealed class ChangeResolutionResult

/** The resolution was applied (and, when a revert target was given, reverted again). */
data object Success : ChangeResolutionResult()

/** The requested resolution is already the current one; nothing was applied. */
data object SameResolution : ChangeResolutionResult()

/** The app lacks WRITE_SECURE_SETTINGS; nothing was applied. */
data object PermissionDenied : ChangeResolutionResult()

/** Both sides are 200 pixels or less; nothing was applied. */
data object ResolutionTooSmall : ChangeResolutionResult()

/** A refusal with its own detail: [Warning] (a check's warning) or [OtherFailure] (a message). */
abstract class ResolutionFailure : ChangeResolutionResult()

/** The outcome of the hidden window-manager calls of [ApplyResolutionCoroutine]. */
sealed class ApplyResult : ChangeResolutionResult()

/** The forced size and density were set. */
data object ApplySuccess : ApplyResult()

/** Both ways of calling the window manager failed and the hidden-API policy is not allowed. */
data object ApplyFailed : ApplyResult()

/** The window-manager service could not be obtained. */
data object WindowManagerUnavailable : ApplyResult()

/** The window manager lacks the methods, although the hidden-API policy is allowed. */
data object MethodUnavailable : ApplyResult()

/** A window-manager call threw; [trace] is the stack trace. */
data class ApplyError(val trace: String) : ApplyResult()
