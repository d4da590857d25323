package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** kotlinx's launch as the Java sources call it: context, block and the default-argument mask. */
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
}
