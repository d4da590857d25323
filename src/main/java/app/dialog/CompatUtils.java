/*
 * Holds only static helpers; none keeps state, and each hands its argument straight to one
 * platform call.
 */
package app.dialog;

import android.os.Bundle;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import c.x_2;

import com.brabetra.pixels.data.room.model.ResolutionDetails;

import java.io.Serializable;

import app.warning.WarnDialog;

/**
 * Calls to APIs added in Android 13 (API level 33).
 */
public abstract class CompatUtils {

    public static Serializable getWarnDialog(Bundle bundle) {
        // The typed lookup returns null when the key is missing or no WarnDialog is stored under
        // it, rather than throwing.
        return bundle.getSerializable("warnDialog", WarnDialog.class);
    }

    public static Object getResolution(Bundle bundle) {
        return bundle.getParcelable("reso", ResolutionDetails.class);
    }


    public static OnBackInvokedCallback asBackCallback(Object o) {
        return (OnBackInvokedCallback) o;
    }

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, x_2 callback) {
        // At PRIORITY_OVERLAY this callback runs ahead of callbacks registered at the default
        // priority.
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }

}
