/*
 * Receives the result of one interstitial ad load and routes it by kind. Kind 0, built by the
 * activity constructor, stores a loaded ad on the activity, resets the retry counter and attaches
 * a full-screen callback. On failure it clears the ad and reloads a bounded number of times. Kind
 * 1, built by the mediation constructor, hands the ad and its String key to the mm adapter, or
 * passes the error through mm.e4 into f4.
 */
package app.elrara;

import com.brabetra.pixels.ui.elrara.ResolutionsListActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Objects;

import kotlin.jvm.internal.Ref;

import ads.mediation.mm;

public final class AdLoadCallback extends InterstitialAdLoadCallback {
    public final int kind;
    public final Object owner;
    /**
     * A Ref.IntRef retry counter for kind 0 and the mm adapter for kind 1; owner is the activity
     * or a String key to match.
     */
    public final Object holder;

    public AdLoadCallback(ResolutionsListActivity activity, Ref.IntRef retryCount) {
        super();
        this.kind = 0;
        this.owner = activity;
        this.holder = retryCount;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        switch (this.kind) {
            case 0: {
                ResolutionsListActivity activity = (ResolutionsListActivity) this.owner;
                // The field is cleared before any retry, so while a reload is pending the activity
                // holds no ad.
                activity.interstitialAd = null;
                Ref.IntRef retryCount = (Ref.IntRef) this.holder;
                int count = retryCount.element;
                // Reload while no more than five attempts have failed in a row.
                if (count <= 4) {
                    count++;
                    retryCount.element = count;
                    activity.loadInterstitialAd();
                }
                return;
            }
            default:
                ((mm) this.holder).f4(mm.e4(error));
                return;
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd obj) {
        switch (this.kind) {
            case 0: {
                InterstitialAd interstitialAd = obj;
                ResolutionsListActivity activity = (ResolutionsListActivity) this.owner;
                activity.interstitialAd = interstitialAd;
                ((Ref.IntRef) this.holder).element = 0;
                // Kind 1 of AdStateCallback is the interstitial branch, which clears
                // interstitialAd on dismissal or when showing fails.
                AdStateCallback callback = new AdStateCallback(activity, 1);
                interstitialAd.setFullScreenContentCallback(callback);
                return;
            }
            default: {
                mm adapter = (mm) this.holder;
                String key = (String) this.owner;
                adapter.c4(obj, key);
                return;
            }
        }
    }

    public AdLoadCallback(mm holder, String owner) {
        super();
        this.kind = 1;
        this.owner = owner;
        // A null adapter throws NullPointerException here, at construction, rather than later
        // inside a load callback.
        Objects.requireNonNull(holder);
        this.holder = holder;
    }
}
