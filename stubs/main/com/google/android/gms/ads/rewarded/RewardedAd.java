package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.TestAdWindow;

/**
 * Stand-in for Google Mobile Ads' RewardedAd, which is not served here. {@link #load} answers on
 * the main thread with a test ad, or with "no fill" when {@link MobileAds#setLoadsFail} chose so;
 * showing the test ad opens a full-screen "Test Ad" window ({@link TestAdWindow}) and grants its
 * reward; the user closes the window.
 */
public abstract class RewardedAd {
    public static void load(Context context, String adUnitId, AdRequest request,
            RewardedAdLoadCallback callback) {
        boolean fail = MobileAds.loadsFail(context);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) {
                callback.onAdFailedToLoad(MobileAds.noFillError());
            } else {
                callback.onAdLoaded(new TestRewardedAd(adUnitId));
            }
        });
    }

    public abstract String getAdUnitId();

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract RewardItem getRewardItem();

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);

    /** The test ad a load hands out; it grants one "reward". */
    private static final class TestRewardedAd extends RewardedAd {
        private final String adUnitId;
        private FullScreenContentCallback callback;

        TestRewardedAd(String adUnitId) {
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
        public RewardItem getRewardItem() {
            return new RewardItem() {
                @Override
                public int getAmount() {
                    return 1;
                }

                @Override
                public String getType() {
                    return "reward";
                }
            };
        }

        @Override
        public void show(Activity activity, OnUserEarnedRewardListener listener) {
            // As in the SDK, the reward is earned while the ad shows, before the user closes it.
            TestAdWindow.show(activity, callback,
                    listener == null ? null : () -> listener.onUserEarnedReward(getRewardItem()));
        }
    }
}
