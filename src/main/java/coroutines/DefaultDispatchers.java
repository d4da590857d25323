/*
 * Holds two shared dispatcher singletons, the default task scheduler and the unconfined
 * dispatcher, set once at class load.
 */
package coroutines;

import schedulers.DefaultTaskScheduler;

public abstract class DefaultDispatchers {
    public static final DefaultTaskScheduler defaultDispatcher;
    public static final UnconfinedDispatcher unconfinedDispatcher;

    static {
        defaultDispatcher = DefaultTaskScheduler.INSTANCE;
        unconfinedDispatcher = UnconfinedDispatcher.INSTANCE;
    }


}
