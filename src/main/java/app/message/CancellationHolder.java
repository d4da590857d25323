/*
 * Holds a cancellation cause and two shared holder constants. When FeatureFlags.ENABLED is true
 * the constants stay null; otherwise each becomes its own holder with a null cause.
 */
package app.message;

import java.util.concurrent.CancellationException;

public final class CancellationHolder {
    public static CancellationHolder CANCELLED_WITH_STACK;
    public static CancellationHolder CANCELLED_NO_STACK;
    public final Throwable cause;

    static {
        if (FeatureFlags.ENABLED) {
            CANCELLED_WITH_STACK = null;
            CANCELLED_NO_STACK = null;
        } else {
            CANCELLED_WITH_STACK = new CancellationHolder(null);
            CANCELLED_NO_STACK = new CancellationHolder(null);
        }
    }

    public CancellationHolder(CancellationException cause) {
        this.cause = cause;
    }
}
