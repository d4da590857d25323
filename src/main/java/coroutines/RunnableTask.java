/*
 * Delayed task that runs a TimeoutRunnable when due; toString appends the runnable to the time.
 */
package coroutines;

public final class RunnableTask extends DelayedTask {
    public final TimeoutRunnable block;

    public RunnableTask(long timeNanos, TimeoutRunnable block) {
        super(timeNanos);
        this.block = block;
    }

    @Override
    public final void run() {
        this.block.run();
    }

    @Override
    public final String toString() {
        return super.toString() + this.block;
    }
}
