/*
 * Runs submitted tasks one at a time, in submission order, on a delegate executor. execute()
 * queues the command wrapped in a TaskRunnable that runs it and then calls scheduleNext(), which
 * hands the next queued task to the delegate. active holds the task currently handed off and is
 * null when idle, so only a submission to an idle executor starts the chain. The two constructors
 * differ in the delegate type they accept.
 */
package app.invalidation;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import executors.QueueExecutor;
import kotlin.jvm.internal.Intrinsics;

public final class SerialExecutor implements Executor {
    public final int kind;
    public final Object lock;
    public Runnable active;
    public final Executor delegate;
    public final ArrayDeque tasks;

    public SerialExecutor(Executor executor) {
        this.kind = 0;
        Intrinsics.checkNotNullParameter(executor, "executor");
        this.delegate = executor;
        this.tasks = new ArrayDeque();
        this.lock = new Object();
    }

    /**
     * Takes the next task under the lock; active is set even to null so that the next execute()
     * restarts the chain.
     */
    public final void scheduleNext() {
        switch (this.kind) {
            case 0:
                synchronized (this.lock) {
                    Object poll = this.tasks.poll();
                    Runnable runnable = (Runnable) poll;
                    this.active = runnable;
                    if (poll != null) {
                        ((Executor) this.delegate).execute(runnable);
                    }
                }
                return;
            default:
                synchronized (this.lock) {
                    Runnable runnable2 = (Runnable) this.tasks.poll();
                    this.active = runnable2;
                    if (runnable2 != null) {
                        ((QueueExecutor) this.delegate).execute(runnable2);
                    }
                }
                return;
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(runnable, "command");
                synchronized (this.lock) {
                    // The wrapper calls scheduleNext() in a finally block, so a throwing task
                    // still lets the queue advance.
                    this.tasks.offer(new TaskRunnable(0, runnable, this));
                    if (this.active == null) {
                        scheduleNext();
                    }
                }
                return;
            default:
                synchronized (this.lock) {
                    this.tasks.add(new TaskRunnable(this, runnable, 8));
                    if (this.active == null) {
                        scheduleNext();
                    }
                }
                return;
        }
    }

    public SerialExecutor(QueueExecutor queueExecutor) {
        this.kind = 1;
        this.lock = new Object();
        this.tasks = new ArrayDeque();
        this.delegate = queueExecutor;
    }

}
