/*
 * Each call builds a new internal.platform function object, registers a getVersion function in its
 * members map and returns it; INSTANCE is a shared callable.
 */
package app.proto;

import java.util.concurrent.Callable;

public final class PlatformModuleCallable implements Callable {
    public static final PlatformModuleCallable INSTANCE = new PlatformModuleCallable();

    @Override
    public final Object call() {
        ScriptFunction platform = new PlatformFunction("internal.platform", 4);
        PlatformFunction getVersion = new PlatformFunction("getVersion", 3);
        platform.members.put("getVersion", getVersion);
        return platform;
    }
}
