package com.google.android.ump;

/** Stand-in for the UMP consent SDK's ConsentForm, which is not served here: only its dismissal listener. */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
