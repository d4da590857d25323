/*
 * Adapts an Android Handler to java.util.concurrent.Executor. Tasks are either posted to the
 * handler's looper or, in mode 3 on the main thread, run synchronously in the caller. The
 * no-argument constructor binds to the main looper.
 */
package ads.mediation;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import core.ServiceRegistry;
import util.MainHandler;
import util.Utilities;

public final class HandlerExecutor implements Executor {
    // Mode 3 runs the task directly when called on the main thread; every other mode posts it.
    public final int mode;
    public final Handler handler;

    public HandlerExecutor(Handler handler, int mode) {
        this.mode = mode;
        this.handler = handler;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        // Modes 0, 1 and 2 behave the same: the task is posted and execute returns at once, so it
        // runs later on the handler's thread even if the caller is already on that thread.
        switch (mode) {
            case 0:
                {
                    handler.post(runnable);
                    return;
                }
            case 1:
                {
                    handler.post(runnable);
                    return;
                }
            case 2:
                {
                    handler.post(runnable);
                    return;
                }
            default:
                // Inline runs happen only on the main thread; elsewhere the task is posted through
                // a MainHandler cast, so any mode outside 0-2 needs a MainHandler as its handler.
                if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                    try {
                        runnable.run();
                    } catch (Throwable throwable) {
                        Utilities utilities = ServiceRegistry.instance.utilities;
                        if (ServiceRegistry.instance.errorReporter.delegate != null) {
                            try {
                                ((Boolean) FlagValue.REPORTING_ENABLED.get()).booleanValue();
                            } catch (IllegalStateException ignored) {
                            }
                        }
                        // The original throwable is rethrown, so a task run inline fails in the
                        // caller's stack rather than being swallowed.
                        throw throwable;
                    }
                } else {
                    ((MainHandler) handler).post(runnable);
                }
                return;
        }
    }

    /**
     * Mode 3 with a main-looper MainHandler, so tasks from the main thread run immediately and
     * others are posted to it.
     */
    public HandlerExecutor() {
        mode = 3;
        handler = new MainHandler(Looper.getMainLooper(), 2);
    }

    /**
     * Always mode 0, so every task is posted to the given handler; owner is not stored.
     */
    public HandlerExecutor(HandlerOwner owner, Handler handler) {
        mode = 0;
        this.handler = handler;
    }
}
