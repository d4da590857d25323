package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.TestAdWindow;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd, which is not served here. {@link #load} answers
 * on the main thread with a test ad, or with "no fill" when {@link MobileAds#setLoadsFail} chose
 * so; showing the test ad opens a full-screen "Test Ad" window ({@link TestAdWindow}) that the
 * user closes.
 */
public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request,
            InterstitialAdLoadCallback callback) {
        boolean fail = MobileAds.loadsFail(context);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) {
                callback.onAdFailedToLoad(MobileAds.noFillError());
            } else {
                callback.onAdLoaded(new TestInterstitialAd(adUnitId));
            }
        });
    }

    public abstract String getAdUnitId();

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);

    /** The test ad a load hands out. */
    private static final class TestInterstitialAd extends InterstitialAd {
        private final String adUnitId;
        private FullScreenContentCallback callback;

        TestInterstitialAd(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        @Override
        public String getAdUnitId() {
            return adUnitId;
        }

        @Override
        public FullScreenContentCallback getFullScreenContentCallback() {
            return callback;
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            TestAdWindow.show(activity, callback, null);
        }
    }
}
