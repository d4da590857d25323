/*
 * Client-side proxy that sends a list of invalidated table names over the IBinder kept in binder.
 */
package app.invalidation;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class InvalidationCallbackProxy implements InvalidationCallback {
    /**
     * Must be assigned before onTablesInvalidated is called, or the transact call throws
     * NullPointerException.
     */
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    @Override
    public final void onTablesInvalidated(String[] tables) throws RemoteException {
        // The parcel is recycled in finally, so it returns to the pool even when transact throws
        // RemoteException.
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(InvalidationCallback.DESCRIPTOR);
            obtain.writeStringArray(tables);
            // one-way transaction, no reply parcel
            this.binder.transact(1, obtain, null, 1);
        } finally {
            obtain.recycle();
        }
    }
}
