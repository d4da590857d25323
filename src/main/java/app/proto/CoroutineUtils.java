package app.proto;

import kotlin.ResultKt;

/** The result check of Kotlin's coroutine bodies, under the name the Java sources use. */
public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    /** Rethrows the failure a suspended body resumed with; does nothing for a value. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static void checkResult(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
