package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdLoadCallback, which is not served here: told once whether a
 * full-screen ad loaded.
 */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
