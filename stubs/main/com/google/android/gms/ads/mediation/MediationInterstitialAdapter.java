package com.google.android.gms.ads.mediation;

/**
 * Stand-in for Google Mobile Ads' MediationInterstitialAdapter, which is not served here: only the
 * type, which the app's adapter callback names.
 */
public interface MediationInterstitialAdapter {
}
