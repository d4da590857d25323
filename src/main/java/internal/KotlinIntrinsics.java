package internal;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's null checks under the names the sheet's sources use; each hands on to {@link Intrinsics}. */
public final class KotlinIntrinsics {
    private KotlinIntrinsics() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void checkNotNull(Object object) {
        Intrinsics.checkNotNull(object);
    }

    public static void checkParameter(Object object, String name) {
        Intrinsics.checkNotNullParameter(object, name);
    }

    public static void checkExpression(Object object, String expression) {
        Intrinsics.checkNotNullExpressionValue(object, expression);
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
