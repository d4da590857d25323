package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the UMP consent SDK's UserMessagingPlatform, which is not served here. Its consent
 * information lets ads be requested once an update has succeeded; no consent form is ever
 * required, so loading and showing one just reports it dismissed.
 */
public final class UserMessagingPlatform {
    // One consent state per application, as the SDK keeps it in the application's storage.
    private static final Map<Context, StandInConsentInformation> INFORMATION = new WeakHashMap<>();

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        Context app = context.getApplicationContext();
        StandInConsentInformation information = INFORMATION.get(app);
        if (information == null) {
            information = new StandInConsentInformation();
            INFORMATION.put(app, information);
        }
        return information;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }

    /** Consent information that is updated at once, on the main thread. */
    private static final class StandInConsentInformation implements ConsentInformation {
        private volatile boolean updated;

        @Override
        public boolean canRequestAds() {
            return updated;
        }

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
            new Handler(Looper.getMainLooper()).post(() -> {
                updated = true;
                onSuccess.onConsentInfoUpdateSuccess();
            });
        }
    }
}
