package com.google.android.gms.ads.mediation;

/**
 * Stand-in for Google Mobile Ads' MediationInterstitialListener, which is not served here: the
 * events a mediation adapter passes on while its interstitial is shown.
 */
public interface MediationInterstitialListener {
    void onAdOpened(MediationInterstitialAdapter adapter);

    void onAdClosed(MediationInterstitialAdapter adapter);
}
