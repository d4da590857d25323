package app.proto;

import kotlin.ResultKt;

/**
 * Kotlin's check of a coroutine's resumed result, under the name the Java sources use; hands on to
 * {@link ResultKt}.
 */
public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    /** Throws the exception a failed result holds; any other value passes. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
