/*
 * Marshals ReviewService calls into binder transactions. Each method fills a parcel from
 * obtainParcel, sends it through transact with its own code, then reads and recycles the reply. A
 * Bundle argument is written as the flag 1 followed by its contents, so it must not be null. The
 * remote side must read the fields in exactly the written order.
 */
package app.message;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import app.proto.AbstractBinderProxy;

// Client-side proxy that marshals each call into a binder transaction.
public final class ReviewServiceProxy extends AbstractBinderProxy implements ReviewService {
    /**
     * Transaction 10 writes val, str, request and data, and returns the int at the start of the
     * reply.
     */
    public final int sendIntResult(int val, String str, String request, Bundle data) throws RemoteException {
        Parcel args = obtainParcel();
        args.writeInt(val);
        args.writeString(str);
        args.writeString(request);
        int flag = ParcelHelper.FLAG_NULL;
        args.writeInt(1);
        data.writeToParcel(args, 0);
        Parcel result = transact(args, 10);
        int readInt = result.readInt();
        result.recycle();
        return readInt;
    }

    /**
     * Transaction 902 writes the constant 9, then mode, arg and data; the reply Bundle is read
     * through ParcelHelper.readParcelable.
     */
    public final Bundle requestBundle(String mode, String arg, Bundle data) throws RemoteException {
        Parcel args = obtainParcel();
        args.writeInt(9);
        args.writeString(mode);
        args.writeString(arg);
        int flag = ParcelHelper.FLAG_NULL;
        args.writeInt(1);
        data.writeToParcel(args, 0);
        Parcel result = transact(args, 902);
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        Bundle bundle = (Bundle) ParcelHelper.readParcelable(result);
        result.recycle();
        return bundle;
    }

    /**
     * Same layout as requestBundle, but sent as transaction 12.
     */
    public final Bundle requestBundleAlt(String type, String val, Bundle data) throws RemoteException {
        Parcel args = obtainParcel();
        args.writeInt(9);
        args.writeString(type);
        args.writeString(val);
        int flag = ParcelHelper.FLAG_NULL;
        args.writeInt(1);
        data.writeToParcel(args, 0);
        Parcel result = transact(args, 12);
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        Bundle bundle = (Bundle) ParcelHelper.readParcelable(result);
        result.recycle();
        return bundle;
    }

    /**
     * Transaction 3 writes the constant 3, three strings and a trailing null string, with no
     * Bundle.
     */
    public final Bundle requestBundleByIds(String type, String val, String packageName) throws RemoteException {
        Parcel args = obtainParcel();
        args.writeInt(3);
        args.writeString(type);
        args.writeString(val);
        args.writeString(packageName);
        args.writeString(null);
        Parcel result = transact(args, 3);
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        Bundle bundle = (Bundle) ParcelHelper.readParcelable(result);
        result.recycle();
        return bundle;
    }

    /**
     * Transaction 8 writes type, three strings, a null string, then extra.
     */
    public final Bundle sendWithTypeResult(int type, String val, String id, String action, Bundle extra) throws RemoteException {
        Parcel args = obtainParcel();
        args.writeInt(type);
        args.writeString(val);
        args.writeString(id);
        args.writeString(action);
        args.writeString(null);
        int flag = ParcelHelper.FLAG_NULL;
        args.writeInt(1);
        extra.writeToParcel(args, 0);
        Parcel result = transact(args, 8);
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        Bundle bundle = (Bundle) ParcelHelper.readParcelable(result);
        result.recycle();
        return bundle;
    }

    /**
     * Transaction 4 writes the constant 3 and three strings; unlike requestBundleByIds, no
     * trailing null string follows.
     */
    public final Bundle requestBundleSimple(String type, String mode, String arg) throws RemoteException {
        Parcel args = obtainParcel();
        args.writeInt(3);
        args.writeString(type);
        args.writeString(mode);
        args.writeString(arg);
        Parcel result = transact(args, 4);
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        Bundle bundle = (Bundle) ParcelHelper.readParcelable(result);
        result.recycle();
        return bundle;
    }

    /**
     * Transaction 11 uses the sendWithTypeResult layout without the null string between action and
     * extra.
     */
    public final Bundle sendWithTypeAndIdResult(int op, String aVal, String bVal, String action, Bundle extra) throws RemoteException {
        Parcel args = obtainParcel();
        args.writeInt(op);
        args.writeString(aVal);
        args.writeString(bVal);
        args.writeString(action);
        int flag = ParcelHelper.FLAG_NULL;
        args.writeInt(1);
        extra.writeToParcel(args, 0);
        Parcel result = transact(args, 11);
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        Bundle bundle = (Bundle) ParcelHelper.readParcelable(result);
        result.recycle();
        return bundle;
    }

    /**
     * Transaction 901 writes both Bundles after the strings, extra1 first, each behind its own
     * flag 1.
     */
    public final Bundle sendWithTwoBundles(int op, String aVal, String bVal, Bundle extra1, Bundle extra2) throws RemoteException {
        Parcel args = obtainParcel();
        args.writeInt(op);
        args.writeString(aVal);
        args.writeString(bVal);
        int flag = ParcelHelper.FLAG_NULL;
        args.writeInt(1);
        extra1.writeToParcel(args, 0);
        args.writeInt(1);
        extra2.writeToParcel(args, 0);
        Parcel result = transact(args, 901);
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        Bundle bundle = (Bundle) ParcelHelper.readParcelable(result);
        result.recycle();
        return bundle;
    }

    /**
     * Passes remote, interfaceName and version to AbstractBinderProxy unchanged.
     */
    public ReviewServiceProxy(IBinder remote, String interfaceName, int version) {
        super(remote, interfaceName, version);
    }
}
