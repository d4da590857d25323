/*
 * Client-side binder stub for an ad loader: each method packs its arguments into a parcel from the
 * base class and sends a numbered transaction to the remote object, either one-way or waiting for
 * a reply.
 */
package ads.mediation;

import android.os.IBinder;
import android.os.Parcel;

import app.proto.BinderProxy;
import client.ResponseInfo;
import dynamic.WrappedValue;

public final class AdLoaderProxy extends BinderProxy implements AdLoader {

    public AdLoaderProxy(IBinder remote, String iface, int code) {
        super(remote, iface, code);
    }

    @Override
    public void loadAd(WrappedValue requestInfo, AdResponseCallback callback) {
        Parcel data = obtainParcel();
        ParcelUtils.writeStrongInterface(data, requestInfo);
        ParcelUtils.writeStrongInterface(data, callback);
        // Code 4 is sent one-way, so nothing is read back here.
        transactOneWay(data, 4);
    }

    @Override
    public ResponseInfo getResponseInfo() {
        Parcel reply = transactWithReply(obtainParcel(), 5);
        ResponseInfo info = AdSubmitHandler.wrap(reply.readStrongBinder());
        reply.recycle();
        return info;
    }
}
