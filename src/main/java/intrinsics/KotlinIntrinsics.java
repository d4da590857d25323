package intrinsics;

import kotlin.jvm.internal.Intrinsics;

/**
 * The null and equality checks of Kotlin's runtime, under the name the Java sources use; each
 * member hands on to {@link Intrinsics}.
 */
public final class KotlinIntrinsics {
    private KotlinIntrinsics() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void checkNotNull(Object object) {
        Intrinsics.checkNotNull(object);
    }

    public static void checkNotNull(Object object, String message) {
        Intrinsics.checkNotNull(object, message);
    }

    public static void checkNotNullParameter(Object object, String name) {
        Intrinsics.checkNotNullParameter(object, name);
    }

    public static void checkParameter(Object object, String name) {
        Intrinsics.checkNotNullParameter(object, name);
    }

    public static void checkExpression(Object object, String expression) {
        Intrinsics.checkNotNullExpressionValue(object, expression);
    }

    public static void checkNotNullExpressionValue(Object object, String expression) {
        Intrinsics.checkNotNullExpressionValue(object, expression);
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
