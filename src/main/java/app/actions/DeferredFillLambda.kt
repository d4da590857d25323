package app.actions

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.completeWith
import kotlin.coroutines.Continuation

/** Runs [block] and completes [deferred] with its value or its failure (ActionLambda kind 0). */
class DeferredFillLambda(
    private val deferred: CompletableDeferred<Any?>,
    private val block: suspend CoroutineScope.() -> Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        deferred.completeWith(runCatching { scope.block() })
    }
}
