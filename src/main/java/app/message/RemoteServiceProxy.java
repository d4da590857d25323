/*
 * Proxy that hands an IBinder, a string and a transaction code to ServiceProxyBase.
 */
package app.message;

import android.os.IBinder;

import app.proto.ServiceProxyBase;

public final class RemoteServiceProxy extends ServiceProxyBase implements RemoteService {
    public RemoteServiceProxy(IBinder iBinder, String str, int transactCode) {
        super(iBinder, str, transactCode);
    }
}
