package app.actions

import android.app.Activity
import app.layout.WindowLayoutCollector
import app.resolution2.ActionCoroutine
import app.resolution2.ResolutionHelper
import com.brabetra.pixels.PixelsApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The app's bodies of ResolutionsFragment in this package (a suspend lambda left out of the
 * build: its hand-written state machine is not valid Kotlin), in callable form and under its
 * kinds. 3 resets the display of the helper in [first] to its native size and density
 * (ActionCoroutine label 0) and, when that worked, shows the resolution now in use (ActionLambda
 * kind 4); its result is the reset's. 4 follows the window layout of the activity in [first] on
 * the main thread and calls [second] back once it is known (WindowLayoutCollector).
 */
class ResolutionsCoroutine(
    private val first: Any?,
    private val second: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Any? {
    /** Kinds that capture one value (3). */
    constructor(captured: Any?, completion: Continuation<*>?, kind: Int) : this(captured, null, completion, kind)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        3 -> {
            val helper = first as ResolutionHelper
            val reset = scope.async { (ActionCoroutine(helper, null, 0) as suspend (CoroutineScope) -> Any?)(this) as Boolean }
            if (reset.await()) {
                val details = helper.getResolutionDetails()
                withContext(Dispatchers.Main) { (ActionLambda(helper, details, null, 4) as suspend (CoroutineScope) -> Any?)(this) }
            }
            reset.await()
        }
        4 -> {
            val activity = first as Activity
            val tracker = (activity.applicationContext as PixelsApp).windowInfoTracker
            tracker.windowLayoutInfo(activity).flowOn(Dispatchers.Main)
                .collect(WindowLayoutCollector(scope, second as () -> Any?, activity, 0))
        }
        else -> throw NoWhenBranchMatchedException()
    }
}
