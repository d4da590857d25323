package intrinsics;

import kotlin.jvm.internal.Intrinsics;

/**
 * The null checks of Kotlin's runtime as the purchase-signature check calls them; each member
 * hands on to {@link Intrinsics}.
 */
public final class KotlinIntrinsics {
    private KotlinIntrinsics() {
    }

    public static void checkNotNull(Object object) {
        Intrinsics.checkNotNull(object);
    }

    public static void checkNotNullExpressionValue(Object object, String expression) {
        Intrinsics.checkNotNullExpressionValue(object, expression);
    }
}
