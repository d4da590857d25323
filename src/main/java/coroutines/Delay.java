/*
 * A dispatcher that can resume a continuation, or run a block, after a delay in milliseconds.
 */
package coroutines;

import continuations.ExecutionContext;

public interface Delay {
    void resumeAfterDelay(long delayMillis, SuspendedContinuation continuation);

    DisposableHandle invokeOnTimeout(long delayMillis, TimeoutRunnable block, ExecutionContext context);
}
