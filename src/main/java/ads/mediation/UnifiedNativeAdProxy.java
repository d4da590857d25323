/*
 * Client-side binder stub for a native ad: each getter sends a request with no arguments under its
 * own transaction code and decodes the reply as a string, list, double, binder or wrapped value.
 * Returned binders become the local object when the remote lives in the same process, otherwise a
 * proxy. recordImpression is the only one-way call.
 */
package ads.mediation;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import app.proto.BinderProxy;
import client.ResponseInfo;
import client.VideoController;
import client.VideoControllerAdapter;
import dynamic.WrappedValue;
import wrapping.KeyUriBuilder;

public final class UnifiedNativeAdProxy extends BinderProxy implements UnifiedNativeAd {

    public UnifiedNativeAdProxy(IBinder remote, String iface, int code) {
        super(remote, iface, code);
    }

    @Override
    public String getHeadline() {
        // Each string getter reads one string, which may be null, and recycles the reply only
        // after the value is taken out.
        Parcel reply = transactWithReply(obtainParcel(), 2);
        String headline = reply.readString();
        reply.recycle();
        return headline;
    }

    @Override
    public String getCallToAction() {
        Parcel reply = transactWithReply(obtainParcel(), 6);
        String cta = reply.readString();
        reply.recycle();
        return cta;
    }

    @Override
    public List getImageList() {
        Parcel reply = transactWithReply(obtainParcel(), 3);
        // Elements are unparcelled with ParcelUtils.CLASS_LOADER so custom Parcelable types
        // resolve; the result is an untyped ArrayList.
        ArrayList images = reply.readArrayList(ParcelUtils.CLASS_LOADER);
        reply.recycle();
        return images;
    }

    @Override
    public List getAssetNames() {
        // Code 23 returns names in the same list encoding as code 3.
        Parcel reply = transactWithReply(obtainParcel(), 23);
        ArrayList names = reply.readArrayList(ParcelUtils.CLASS_LOADER);
        reply.recycle();
        return names;
    }

    @Override
    public String getBody() {
        Parcel reply = transactWithReply(obtainParcel(), 4);
        String body = reply.readString();
        reply.recycle();
        return body;
    }

    @Override
    public String getPrice() {
        Parcel reply = transactWithReply(obtainParcel(), 10);
        String price = reply.readString();
        reply.recycle();
        return price;
    }

    @Override
    public NativeAdImage getIcon() {
        Parcel reply = transactWithReply(obtainParcel(), 5);
        IBinder binder = reply.readStrongBinder();
        NativeAdImage image = null;
        // A null binder means no icon and yields null rather than a proxy.
        if (binder != null) {
            // queryLocalInterface returns the object itself for a local binder, avoiding a proxy;
            // otherwise calls go through NativeAdImageProxy.
            IInterface iface = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
            image = (iface instanceof NativeAdImage) ? (NativeAdImage) iface : new NativeAdImageProxy(binder);
        }
        reply.recycle();
        return image;
    }

    @Override
    public WrappedValue getIconDrawable() {
        Parcel reply = transactWithReply(obtainParcel(), 19);
        // The reply is passed whole to KeyUriBuilder.unwrap, which produces the returned value.
        WrappedValue drawable = KeyUriBuilder.unwrap(reply);
        return drawable;
    }

    @Override
    public WrappedValue getCoverImage() {
        Parcel reply = transactWithReply(obtainParcel(), 18);
        WrappedValue cover = KeyUriBuilder.unwrap(reply);
        return cover;
    }

    @Override
    public double getStarRating() {
        Parcel reply = transactWithReply(obtainParcel(), 8);
        // The rating comes back as a raw double; no range is checked here.
        double rating = reply.readDouble();
        reply.recycle();
        return rating;
    }

    @Override
    public String getStore() {
        Parcel reply = transactWithReply(obtainParcel(), 9);
        String store = reply.readString();
        reply.recycle();
        return store;
    }

    @Override
    public String getAdvertiser() {
        Parcel reply = transactWithReply(obtainParcel(), 7);
        String advertiser = reply.readString();
        reply.recycle();
        return advertiser;
    }

    @Override
    public void recordImpression(Bundle extras) {
        Parcel data = obtainParcel();
        // Extras go through ParcelUtils.writeBundle, and code 33 is one-way, so nothing is read
        // back.
        ParcelUtils.writeBundle(data, extras);
        transactOneWay(data, 33);
    }

    @Override
    public AttributionInfo getAttributionInfo() {
        Parcel reply = transactWithReply(obtainParcel(), 14);
        IBinder binder = reply.readStrongBinder();
        AttributionInfo info = null;
        // Same local-or-proxy choice as getIcon, with AttributionInfoProxy for remote binders.
        if (binder != null) {
            IInterface iface = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IAttributionInfo");
            info = (iface instanceof AttributionInfo) ? (AttributionInfo) iface : new AttributionInfoProxy(binder);
        }
        reply.recycle();
        return info;
    }

    @Override
    public ResponseInfo getMediaBinder() {
        Parcel reply = transactWithReply(obtainParcel(), 31);
        // Decoded with AdSubmitHandler.wrap, as AdLoaderProxy does for its response info.
        ResponseInfo info = AdSubmitHandler.wrap(reply.readStrongBinder());
        reply.recycle();
        return info;
    }

    @Override
    public VideoController getVideoController() {
        Parcel reply = transactWithReply(obtainParcel(), 11);
        // VideoControllerAdapter.asInterface turns the raw binder into a VideoController.
        VideoController controller = VideoControllerAdapter.asInterface(reply.readStrongBinder());
        reply.recycle();
        return controller;
    }
}
