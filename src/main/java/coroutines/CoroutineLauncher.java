package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * kotlinx's coroutine builders as the Java sources call them: launch with context, block and the
 * default-argument mask, and the deferred, start-mode launch and blocking run they use.
 */
public final class CoroutineLauncher {
    private CoroutineLauncher() {
    }

    /**
     * Starts the block in the scope at once; a context that is not a CoroutineContext (the
     * sources pass null there) means the scope's own.
     */
    @SuppressWarnings("unchecked")
    public static Job launch(CoroutineScope scope, Object context, Object block, int mask) {
        CoroutineContext added = context instanceof CoroutineContext ? (CoroutineContext) context : EmptyCoroutineContext.INSTANCE;
        return BuildersKt.launch(scope, added, CoroutineStart.DEFAULT, (Function2) block);
    }

    /** A new deferred value, not yet completed and with no parent job. */
    public static CompletableDeferred newDeferred() {
        return CompletableDeferredKt.CompletableDeferred(null);
    }

    /** Starts the block in the scope with the added context and the given start mode. */
    @SuppressWarnings("unchecked")
    public static Job launchWithStart(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Object block) {
        return BuildersKt.launch(scope, context, start, (Function2) block);
    }

    /** Runs the block in the context, blocking the calling thread until it ends; its value. */
    @SuppressWarnings("unchecked")
    public static Object runBlocking(CoroutineContext context, Object block) throws InterruptedException {
        return BuildersKt.runBlocking(context, (Function2) block);
    }
}
