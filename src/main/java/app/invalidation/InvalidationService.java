/*
 * Binder interface a client uses to report invalidated tables under its client id.
 */
package app.invalidation;

import android.os.IInterface;

public interface InvalidationService extends IInterface {
    public static final String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationService".replace('$', '.');

    void broadcastInvalidation(int clientId, String[] tables);
}
