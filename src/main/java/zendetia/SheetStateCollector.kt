package zendetia

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The options sheet's collectors, launched by kind: 4 while its view lives. Kinds 0 to 3 run the
 * bodies of ResolutionEventCollector, which joins once PixelsSuspendTask (its tasks 19 and 20)
 * builds; until then this block has nothing to collect.
 */
class SheetStateCollector(
    private val fragment: ResolutionsFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
