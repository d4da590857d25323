/*
 * Chooses the default Delay at class load. It uses the main dispatcher only when the system
 * property kotlinx.coroutines.main.delay parses as true and a main dispatcher exists; otherwise it
 * uses FallbackExecutor.
 */
package coroutines;

import coroutinesupport.CoroutineProperties;
import coroutinesupport.MainDispatcherHolder;

import handlers.DelayedRemover;

import schedulers.DefaultTaskScheduler;

public abstract class Dispatchers {
    public static final Delay defaultDelay;

    static {
        int processorCount = CoroutineProperties.availableProcessors;
        String property = null;

        try {
            property = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException ignored) {
        }

        // The main dispatcher is used for delays only when the property is set to true.
        boolean useFallback = false;
        // A SecurityException or an unset property leaves property null and selects the fallback.
        // parseBoolean ignores case, so TRUE counts as true while yes does not.
        if (property == null) {
            useFallback = true;
        } else {
            useFallback = !Boolean.parseBoolean(property);
        }

        Delay delay;
        if (useFallback) {
            delay = FallbackExecutor.INSTANCE;
        } else {
            DefaultTaskScheduler scheduler = DefaultDispatchers.defaultDispatcher;
            DelayedRemover mainDispatcher = MainDispatcherHolder.dispatcher;
            delay = mainDispatcher;
            DelayedRemover immediate = mainDispatcher == null ? null : mainDispatcher.immediate;
            if (delay == null) {
                delay = FallbackExecutor.INSTANCE;
            }
        }

        defaultDelay = delay;
    }
}
