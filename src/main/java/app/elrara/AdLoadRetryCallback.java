package app.elrara;

import R1.L_2;

import android.os.RemoteException;

import com.brabetra.pixels.ui.elrara.ResolutionsListActivity;

import java.util.Objects;

import kotlin.jvm.internal.Ref;

import ads.mediation.mm;
import ads.mediation.qa;

/**
 * Kind 0 loads the activity's rewarded ad and shares a retry counter with it. Kind 1 forwards
 * results to an mm adapter together with a String key.
 */
public final class AdLoadRetryCallback extends W1.b_2 {
    public final int kind;
    public final Object owner;
    public final Object holder;

    public AdLoadRetryCallback(ResolutionsListActivity activity, Ref.IntRef retryCount) {
        super();
        this.kind = 0;
        this.owner = activity;
        this.holder = retryCount;
    }

    @Override // W1.b_2
    public final void b(K1.k_2 error) {
        switch (this.kind) {
            case 0: {
                ResolutionsListActivity activity = (ResolutionsListActivity) this.owner;
                // The stale ad is dropped before deciding on a retry. The counter climbs 0 to 5,
                // so a run of failures triggers at most five reloads.
                activity.rewardedAd = null;
                Ref.IntRef retryCount = (Ref.IntRef) this.holder;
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

    @Override // W1.b_2
    public final void e(Object obj) {
        switch (this.kind) {
            case 0: {
                W1.a_2 ad = (W1.a_2) obj;
                ResolutionsListActivity activity = (ResolutionsListActivity) this.owner;
                qa rewardedAd = activity.rewardedAd = (qa) ad;
                ((Ref.IntRef) this.holder).element = 0;
                AdStateCallback callback = new AdStateCallback(activity, 0);
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    L_2 content = rewardedAd.c;
                    // The callback is attached only when the ad's c field is non-null. A
                    // RemoteException is logged, and the ad stays stored.
                    if (content != null) {
                        content.A3(new R1.t_2(callback));
                    }
                } catch (RemoteException e) {
                    V1.k_2.h("#007 Could not call remote method.", e);
                }
                return;
            }
            default: {
                mm adapter = (mm) this.holder;
                String key = (String) this.owner;
                adapter.c4((W1.a_2) obj, key);
                return;
            }
        }
    }

    public AdLoadRetryCallback(mm holder, String owner) {
        super();
        this.kind = 1;
        this.owner = owner;
        // A null holder throws NullPointerException here instead of failing later in b() or e().
        Objects.requireNonNull(holder);
        this.holder = holder;
    }
}
