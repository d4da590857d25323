package util.reflect;

import java.lang.reflect.Method;

import intrinsics.KotlinIntrinsics;

public abstract class ThrowableReflection {
    public static final Method addSuppressedMethod;

    static {
        Method[] methods = Throwable.class.getMethods();
        KotlinIntrinsics.checkNotNull(methods);
        Method method = null;
        for (Method method2 : methods) {
            if (KotlinIntrinsics.areEqual(method2.getName(), "addSuppressed")) {
                Class[] parameterTypes = method2.getParameterTypes();
                KotlinIntrinsics.checkNotNullExpressionValue(parameterTypes, "getParameterTypes(...)");
                if (KotlinIntrinsics.areEqual(parameterTypes.length == 1 ? parameterTypes[0] : null, Throwable.class)) {
                    method = method2;
                    break;
                }
            }
        }
        // Stays null when the runtime's Throwable has no such method, so callers must check for
        // null first.
        addSuppressedMethod = method;
        for (Method method3 : methods) {
            if (KotlinIntrinsics.areEqual(method3.getName(), "getSuppressed")) {
                break;
            }
        }
    }
}
