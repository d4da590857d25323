package app.proto;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import kotlin.Pair;
import kotlin.ResultKt;

/** The result check of Kotlin's coroutine bodies and core's bundleOf, under the name the Java sources use. */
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

    /** A bundle of these key-value pairs. */
    public static Bundle bundleOf(Pair... pairs) {
        return BundleKt.bundleOf(pairs);
    }
}
