package cycle

/** What one tap of the quick-settings tile came to (PixelsSuspendTask task 13). */
sealed class CycleResult

/** The resolution [name] was applied. */
data class CycleApplied(val name: String) : CycleResult()

/** The next resolution, with id [id], was never tested, so it is not applied from the tile. */
data class CycleNeedsTest(val id: String) : CycleResult()

/** The next resolution, [name], is the one the display shows already. */
data class CycleAlreadyActive(val name: String) : CycleResult()

/** No resolution of the current screen is marked for the tile. */
data object CycleEmpty : CycleResult()

/** Nothing to report: the list could not be read, or the apply failed and said so itself. */
data object CycleSkipped : CycleResult()
