/*
 * Reads a Bundle from a Parcel. A leading int equal to FLAG_NULL yields null; any other value lets
 * Bundle.CREATOR read the rest.
 */
package app.message;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class ParcelHelper {
    public static final int FLAG_NULL = 0;

    static {
        ParcelHelper.class.getClassLoader();
    }

    public static Parcelable readParcelable(Parcel parcel) {
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        int nullFlag = parcel.readInt();
        if (nullFlag == FLAG_NULL) return null;
        return creator.createFromParcel(parcel);
    }
}
