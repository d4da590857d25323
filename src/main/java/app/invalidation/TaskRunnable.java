/*
 * Runs one of several small jobs picked by kind, each using the payload and extra objects stored
 * at construction. Kind 0 and the default branch serve SerialExecutor, running the queued command
 * and then advancing the queue. The other kinds finish a job, deliver a typeface, publish values
 * into holders, run a command under thread settings, complete a future from a Callable, or submit
 * a request. Both constructors fill the same three fields, but take their arguments in different
 * orders.
 */
package app.invalidation;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.graphics.Typeface;
import android.os.StrictMode;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.util.concurrent.Callable;

import components.DeferredHolder;
import components.ValueHolder;
import crypto.mac.Pending;
import fonts.TypefaceCallback;
import futures.ResultCompleter;
import holders.CompleterHolder;
import providers.ValueFuture;
import tasks.PendingRequest;
import tasks.RequestTask;
import tasks.TaskHost;
import threads.CompleterImpl;
import threads.ThreadSettings;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object payload;
    public final Object extra;

    public TaskRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.payload = obj;
        this.extra = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // finally makes scheduleNext() run even when the command throws, so one failure does
            // not stall the queue.
            case 0:
                SerialExecutor serialExecutor = (SerialExecutor) this.extra;
                Runnable runnable = (Runnable) this.payload;
                try {
                    runnable.run();
                    return;
                } finally {
                    serialExecutor.scheduleNext();
                }
            case 1:
                JobService jobService = (JobInfoSchedulerService) this.payload;
                JobParameters jobParameters = (JobParameters) this.extra;
                int i = JobInfoSchedulerService.y;
                // false tells the scheduler not to reschedule this job.
                jobService.jobFinished(jobParameters, false);
                return;
            case 2:
                ((TypefaceCallback) this.payload).complete((Typeface) this.extra);
                return;
            case 3:
                DeferredHolder deferredHolder = (DeferredHolder) this.payload;
                ValueFuture valueFuture = (ValueFuture) this.extra;
                // The already-provided check runs outside the lock; a second call throws.
                if (deferredHolder.value != DeferredHolder.UNSET) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                Pending pending;
                // pending is taken and cleared under the same lock that publishes the value.
                synchronized (deferredHolder) {
                    pending = deferredHolder.pending;
                    deferredHolder.pending = null;
                    deferredHolder.value = valueFuture;
                }
                // getClass() throws NullPointerException when no pending object was stored.
                pending.getClass();
                return;
            case 4:
                ValueHolder valueHolder = (ValueHolder) this.payload;
                ValueFuture valueFuture2 = (ValueFuture) this.extra;
                synchronized (valueHolder) {
                    // Before values exist the future is kept in waiting; afterwards it is resolved
                    // with get() at once, while the holder's lock is held.
                    if (valueHolder.values == null) {
                        valueHolder.waiting.add(valueFuture2);
                    } else {
                        Object obj = valueFuture2.get();
                        valueHolder.values.add(obj);
                    }
                }
                return;
            case 5:
                ThreadSettings threadSettings = (ThreadSettings) this.extra;
                Runnable runnable2 = (Runnable) this.payload;
                // Priority and policy apply to the thread running this wrapper, before the command
                // starts.
                android.os.Process.setThreadPriority(threadSettings.priority);
                StrictMode.ThreadPolicy threadPolicy = threadSettings.policy;
                // A null policy leaves the thread's current StrictMode policy in place.
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable2.run();
                return;
            case 6:
                Callable callable = (Callable) this.payload;
                ResultCompleter completer = (CompleterImpl) ((CompleterHolder) this.extra).completer;
                try {
                    // Only Exception is caught and passed to setException; an Error propagates to
                    // the caller.
                    completer.setResult(callable.call());
                    return;
                } catch (Exception e) {
                    completer.setException(e);
                    return;
                }
            case 7:
                TaskHost taskHost = (TaskHost) this.payload;
                PendingRequest pendingRequest = (PendingRequest) this.extra;
                int i2 = TaskHost.STABILITY;
                // Hands the request to the host's executor instead of running it on this thread.
                taskHost.executor.submit(new RequestTask(pendingRequest, taskHost));
                return;
            default:
                SerialExecutor serialExecutor2 = (SerialExecutor) this.extra;
                Runnable runnable3 = (Runnable) this.payload;
                // Null-checks the executor before the command runs.
                serialExecutor2.getClass();
                try {
                    runnable3.run();
                    return;
                } finally {
                    serialExecutor2.scheduleNext();
                }
        }
    }

    /**
     * The owner goes to extra and the runnable to payload, the reverse of the first constructor's
     * argument order.
     */
    public TaskRunnable(Object obj, Runnable runnable, int i) {
        this.kind = i;
        this.extra = obj;
        this.payload = runnable;
    }

}
