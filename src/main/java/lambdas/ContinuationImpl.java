package lambdas;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/** Kotlin's base of suspend lambdas, under the name the Java sources use. */
public abstract class ContinuationImpl extends SuspendLambda {
    protected ContinuationImpl(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }
}
