package app.elrara;

import app.resolution.PixelsSyncCoroutine;
import app.resolution.ResolutionsViewModel;

import I5.y_2;

import K1.u_2;

import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.brabetra.pixels.ui.elrara.ResolutionsListActivity;

import n0.Q_2;

import ads.mediation.Za;
import ads.mediation.sr;

/**
 * The kind selects the target. Kind 0 is the activity's rewarded ad and kind 1 its interstitial.
 * Kind 2 holds the listener from the adapter constructor, which is cast to sr.
 */
public final class AdStateCallback extends u_2 {
    public final int kind;
    public final Object target;

    public AdStateCallback(AbstractAdViewAdapter adapter, X1.j listener) {
        super();
        this.kind = 2;
        this.target = listener;
    }

    public AdStateCallback(ResolutionsListActivity activity, int kind) {
        super();
        this.kind = kind;
        this.target = activity;
    }

    private final void reportLoadError(J3.m_2 error) {
    }

    private final void reportShowError() {
    }

    @Override // K1.u_2
    public void c(J3.m_2 error) {
        // Only kind 1 reacts here, by clearing the stored interstitial. Kinds 0 and 2 ignore the
        // error.
        switch (this.kind) {
            case 0:
                break;
            case 1:
                ((ResolutionsListActivity) this.target).interstitialAd = null;
                break;
            default:
                return;
        }
    }

    @Override // K1.u_2
    public void d() {
        switch (this.kind) {
            case 1: {
                ResolutionsListActivity activity = (ResolutionsListActivity) this.target;
                int flags = ResolutionsListActivity.defaultFlags;
                ResolutionsViewModel viewModel = activity.getViewModel();
                y_2.s(Q_2.f(viewModel), null, new PixelsSyncCoroutine(viewModel, null, 10), 3);
                return;
            }
            default:
                return;
        }
    }

    @Override // K1.u_2
    public final void f() {
        switch (this.kind) {
            case 0: {
                ResolutionsListActivity activity = (ResolutionsListActivity) this.target;
                // The rewarded ad is cleared before the sync starts. This path passes 10, while
                // closing in a() passes 3.
                activity.rewardedAd = null;
                ResolutionsViewModel viewModel = activity.getViewModel();
                y_2.s(Q_2.f(viewModel), null, new PixelsSyncCoroutine(viewModel, null, 10), 3);
                return;
            }
            case 1:
                break;
            default: {
                sr listener = (sr) this.target;
                // Kind 2 expects the main UI thread. A RemoteException from the forwarded call is
                // logged and not rethrown.
                n2.y_2.d("#008 Must be called on the main UI thread.");
                V1.k_2.d("Adapter called onAdOpened.");
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ((Za) listener.z).s();
                    break;
                } catch (RemoteException e) {
                    V1.k_2.h("#007 Could not call remote method.", e);
                    break;
                }
            }
        }
    }

    @Override // K1.u_2
    public final void a() {
        switch (this.kind) {
            case 0: {
                ResolutionsListActivity activity = (ResolutionsListActivity) this.target;
                int flags = ResolutionsListActivity.defaultFlags;
                ResolutionsViewModel viewModel = activity.getViewModel();
                // Closing a rewarded ad starts the same sync with 3 instead of 10.
                y_2.s(Q_2.f(viewModel), null, new PixelsSyncCoroutine(viewModel, null, 3), 3);
                return;
            }
            case 1:
                ((ResolutionsListActivity) this.target).interstitialAd = null;
                return;
            default: {
                sr listener = (sr) this.target;
                n2.y_2.d("#008 Must be called on the main UI thread.");
                V1.k_2.d("Adapter called onAdClosed.");
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ((Za) listener.z).c();
                } catch (RemoteException e) {
                    V1.k_2.h("#007 Could not call remote method.", e);
                }
                return;
            }
        }
    }
}
