package app.resolution.ui

/** What pressing Save in the custom-resolution sheet came to. */
abstract class ResoResult

/** A free user is at the limit of custom resolutions: nothing was saved, premium is offered. */
object PremiumRequestEvent : ResoResult()

/** A field is empty or not a number: nothing was saved, the empty fields are flagged. */
object DefaultResolutionEvent : ResoResult()
