/*
 * Holds two process-wide AtomicReference slots, valueRef and callbackRef, that any code in the
 * process can read or replace.
 */
package ads.mediation;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public abstract class CallbackHolder {
    public static final AtomicReference valueRef = new AtomicReference();
    public static final AtomicReference callbackRef = new AtomicReference();

    static {
        new AtomicBoolean();
    }
}
