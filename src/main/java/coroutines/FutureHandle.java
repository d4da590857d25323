/*
 * Wraps a ScheduledFuture so that disposing the handle cancels the future.
 */
package coroutines;

import java.util.concurrent.ScheduledFuture;

public final class FutureHandle implements DisposableHandle {
    public final ScheduledFuture future;

    public FutureHandle(ScheduledFuture future) {
        this.future = future;
    }

    @Override
    public final void dispose() {
        // cancel(false) stops a future that has not started yet but lets a running task finish.
        this.future.cancel(false);
    }

    @Override
    public final String toString() {
        return "DisposableFutureHandle[" + this.future + ']';
    }
}
