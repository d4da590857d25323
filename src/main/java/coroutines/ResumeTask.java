/*
 * Delayed task that resumes its continuation undispatched on the owning event loop when it runs.
 * Its toString appends the continuation to the nanosecond time.
 */
package coroutines;

public final class ResumeTask extends DelayedTask {
    public final SuspendedContinuation continuation;
    public final EventLoopBase node;

    public ResumeTask(EventLoopBase eventLoop, long timeNanos, SuspendedContinuation continuation) {
        super(timeNanos);
        this.node = eventLoop;
        this.continuation = continuation;
    }

    @Override
    public final void run() {
        this.continuation.resumeUndispatched(this.node);
    }

    @Override
    public final String toString() {
        return super.toString() + this.continuation;
    }
}
