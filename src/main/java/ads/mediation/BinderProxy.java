/*
 * Makes BaseProxy instantiable, forwarding binder, string and int unchanged.
 */
package ads.mediation;

import android.os.IBinder;

import binder.BaseProxy;

public final class BinderProxy extends BaseProxy {
    public BinderProxy(IBinder binder, String str, int i) {
        super(binder, str, i);
    }
}
