/*
 * Scoped coroutine that resumes its inner continuation at most once. An atomic decision field
 * settles whether completion only records itself or dispatches the result.
 */
package coroutines;

import continuations.Continuation;
import continuations.ExecutionContext;

import coroutinesupport.DispatchHelpers;
import coroutinesupport.ScopedCoroutine;

import utils.SharedStatics;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class SingleResumeContinuation extends ScopedCoroutine {
    /**
     * Updates the decision field by name: 0 means nothing has happened yet, 1 means the result
     * must be dispatched, and any other value means it was already resumed.
     */
    public static final AtomicIntegerFieldUpdater decisionUpdater = AtomicIntegerFieldUpdater.newUpdater(
            SingleResumeContinuation.class, "_decision$volatile");

    // Looked up by name through decisionUpdater.
    @SuppressWarnings("unused")
    private volatile int _decision$volatile;

    public SingleResumeContinuation(Continuation uContinuation, ExecutionContext context) {
        super(uContinuation, context);
    }

    @Override
    public final void afterCompletion(Object value) {
        afterResume(value);
    }

    @Override
    public final void afterResume(Object value) {
        AtomicIntegerFieldUpdater updater;
        // When the decision is 0, the CAS to 2 records the resume and returns without dispatching;
        // if the CAS loses a race, the loop reads the field again. When the decision is 1, the
        // value is recovered and resumed through the intercepted inner continuation. Any other
        // value, such as 2 from an earlier resume, throws.
        do {
            updater = decisionUpdater;
            int decision = updater.get(this);
            if (decision != 0) {
                if (decision != 1) {
                    throw new IllegalStateException("Already resumed");
                }

                Continuation intercepted = SharedStatics.intercepted(this.innerContinuation);
                DispatchHelpers.resumeCancellableWith(CoroutineLauncher.recoverResult(value), intercepted);
                return;
            }
        } while (!updater.compareAndSet(this, 0, 2));

    }
}
