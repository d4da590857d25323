package internal;

import kotlin.jvm.internal.Lambda;

/** Kotlin's base of lambdas, under the name the Java sources use. */
public abstract class LambdaBase extends Lambda<Object> {
    protected LambdaBase(int arity) {
        super(arity);
    }
}
