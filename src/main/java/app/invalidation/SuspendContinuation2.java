/*
 * Holds label and result for p1.f_2.h. n records the value, re-enters h with a null first
 * argument, discards h's return value and always returns COROUTINE_SUSPENDED.
 */
package app.invalidation;

public final class SuspendContinuation2 extends p5.c_2 {
    public int label;
    public Object result;
    public final p1.f_2 suspendHandler;

    public SuspendContinuation2(p1.f_2 suspendHandler, p5.c_2 continuation) {
        super(continuation);
        this.suspendHandler = suspendHandler;
    }

    @Override
    public final Object n(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        this.suspendHandler.h(null, this);
        return o5.a_2.COROUTINE_SUSPENDED;
    }
}
