/*
 * Does for rewarded ads what the interstitial load callback does for interstitials. Kind 0 keeps a
 * loaded ad in the activity's rewardedAd, resets the retry counter and attaches a kind 0
 * AdStateCallback. On failure it clears the field and calls loadRewardedAd again while the counter
 * is at most 4, raising it each time. Kind 1 forwards the ad and its String key to mm.c4, or the
 * error converted by mm.e4 to mm.f4.
 */
package app.elrara;

import com.brabetra.pixels.ui.elrara.ResolutionsListActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.Objects;

import kotlin.jvm.internal.Ref;

import ads.mediation.mm;

public final class AdLoadRetryCallback extends RewardedAdLoadCallback {
    public final int kind;
    public final Object owner;
    /**
     * A Ref.IntRef retry counter for kind 0 and the mm adapter for kind 1; owner is the activity
     * or a String key to match.
     */
    public final Object holder;

    public AdLoadRetryCallback(ResolutionsListActivity activity, Ref.IntRef retryCount) {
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
                activity.rewardedAd = null;
                Ref.IntRef retryCount = (Ref.IntRef) this.holder;
                // Worked case: a failure with the counter at 4 raises it to 5 and reloads; the
                // next failure reads 5 and stops without reloading.
                int count = retryCount.element;
                // Reload while no more than five attempts have failed in a row.
                if (count <= 4) {
                    count++;
                    retryCount.element = count;
                    activity.loadRewardedAd();
                }
                return;
            }
            default:
                ((mm) this.holder).f4(mm.e4(error));
                return;
        }
    }

    @Override
    public final void onAdLoaded(RewardedAd obj) {
        switch (this.kind) {
            case 0: {
                RewardedAd ad = obj;
                ResolutionsListActivity activity = (ResolutionsListActivity) this.owner;
                // The chained assignment stores the ad on the activity and keeps it in a local for
                // attaching the callback.
                RewardedAd rewardedAd = activity.rewardedAd = ad;
                ((Ref.IntRef) this.holder).element = 0;
                AdStateCallback callback = new AdStateCallback(activity, 0);
                rewardedAd.setFullScreenContentCallback(callback);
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

    public AdLoadRetryCallback(mm holder, String owner) {
        super();
        this.kind = 1;
        this.owner = owner;
        // A null adapter throws NullPointerException here, at construction, rather than later
        // inside a load callback.
        Objects.requireNonNull(holder);
        this.holder = holder;
    }
}
