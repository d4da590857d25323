package com.google.android.gms.ads;

import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for Google Mobile Ads' MobileAds, which is not served here: there is no ad server, so
 * every ad load answers at once with a test ad, or with a "no fill" failure when the start
 * command or a test has chosen {@link #setLoadsFail}. The app never calls that switch.
 */
public final class MobileAds {
    /** Domain of the errors the stand-in reports, as the SDK names its own. */
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    // The choice is kept per application, so each test's fresh application starts with loads
    // that succeed.
    private static final Map<Context, Boolean> LOADS_FAIL = new WeakHashMap<>();

    private MobileAds() {
    }

    public static void initialize(Context context) {
    }

    /** Stand-in only: makes the application's later ad loads fail (true) or succeed (false, the default). */
    public static synchronized void setLoadsFail(Context context, boolean fail) {
        LOADS_FAIL.put(context.getApplicationContext(), fail);
    }

    /** Stand-in only: whether the application's ad loads fail, as chosen through {@link #setLoadsFail}. */
    public static synchronized boolean loadsFail(Context context) {
        return Boolean.TRUE.equals(LOADS_FAIL.get(context.getApplicationContext()));
    }

    /** Stand-in only: the error a failing load reports, no ad to fill the request. */
    public static LoadAdError noFillError() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", ERROR_DOMAIN);
    }
}
