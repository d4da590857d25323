/*
 * Keeps the remote callbacks registered with a MultiInstanceInvalidationService. When a callback's
 * process dies, it drops that callback's entry from service.z, using the registration cookie as
 * the key.
 */
package app.invalidation;

import android.os.IInterface;
import android.os.RemoteCallbackList;

import androidx.room.MultiInstanceInvalidationService;

public final class CallbackDeathListener extends RemoteCallbackList {
    public final MultiInstanceInvalidationService service;

    public CallbackDeathListener(MultiInstanceInvalidationService multiInstanceInvalidationService) {
        super();
        this.service = multiInstanceInvalidationService;
    }

    @Override
    public final void onCallbackDied(IInterface iInterface, Object obj) {
        InvalidationCallback invalidationCallback = (InvalidationCallback) iInterface;
        y5.g_2.e(invalidationCallback, "callback");
        y5.g_2.e(obj, "cookie");
        // The cookie must be an Integer, and any other type throws ClassCastException before the
        // removal happens.
        this.service.z.remove(Integer.valueOf(((Integer) obj).intValue()));
    }
}
