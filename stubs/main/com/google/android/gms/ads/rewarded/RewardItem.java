package com.google.android.gms.ads.rewarded;

/** Stand-in for Google Mobile Ads' RewardItem (what a rewarded ad grants), which is not served here. */
public interface RewardItem {
    int getAmount();

    String getType();
}
