package com.google.ads.mediation;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

/**
 * Stand-in for Google Mobile Ads' AbstractAdViewAdapter (the AdMob mediation adapter), which is not
 * served here: only the type, which the app's adapter callback names; nothing here creates one.
 */
public abstract class AbstractAdViewAdapter implements MediationInterstitialAdapter {
}
