/*
 * Reacts to the full-screen lifecycle of a shown ad, with the reaction chosen by kind. For the
 * rewarded kind it drops the activity's rewardedAd once shown and launches a PixelsSyncCoroutine
 * in the view model scope on show and on dismissal. For the interstitial kind it drops
 * interstitialAd when showing fails or the ad is dismissed, and launches the coroutine on
 * impression. The mediation kind forwards open and close events to its listener, with the adapter
 * as the source.
 */
package app.elrara;

import app.resolution.PixelsSyncCoroutine;
import app.resolution.ResolutionsViewModel;

import androidx.lifecycle.ViewModelKt;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.brabetra.pixels.ui.elrara.ResolutionsListActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * The kind selects the target. Kind 0 is the activity's rewarded ad and kind 1 its interstitial.
 * Kind 2 holds the mediation listener from the adapter constructor, told of its adapter's ad.
 */
public final class AdStateCallback extends FullScreenContentCallback {
    public final int kind;
    /**
     * The activity for kinds 0 and 1 and the MediationInterstitialListener for kind 2; each
     * callback casts it according to kind.
     */
    public final Object target;
    /** The mediation adapter whose interstitial this is (kind 2 only). */
    public final AbstractAdViewAdapter adapter;

    public AdStateCallback(AbstractAdViewAdapter adapter, MediationInterstitialListener listener) {
        super();
        this.kind = 2;
        this.target = listener;
        this.adapter = adapter;
    }

    public AdStateCallback(ResolutionsListActivity activity, int kind) {
        super();
        this.kind = kind;
        this.target = activity;
        // The adapter stays null here; only the mediation branches read it.
        this.adapter = null;
    }

    private final void reportLoadError(AdError error) {
    }

    private final void reportShowError() {
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        // Only the interstitial kind reacts to a show failure, by clearing its ad; the rewarded
        // and mediation kinds ignore it.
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

    @Override
    public void onAdImpression() {
        // Only the interstitial kind reacts to an impression.
        switch (this.kind) {
            case 1: {
                ResolutionsListActivity activity = (ResolutionsListActivity) this.target;
                int flags = ResolutionsListActivity.defaultFlags;
                ResolutionsViewModel viewModel = activity.getViewModel();
                // The job runs in the view model scope, so it is cancelled with the view model
                // rather than with the activity.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PixelsSyncCoroutine(viewModel, null, 10));
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (this.kind) {
            case 0: {
                ResolutionsListActivity activity = (ResolutionsListActivity) this.target;
                // A rewarded ad is dropped as soon as it is on screen, while an interstitial is
                // dropped only on dismissal or failure.
                activity.rewardedAd = null;
                ResolutionsViewModel viewModel = activity.getViewModel();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PixelsSyncCoroutine(viewModel, null, 10));
                return;
            }
            case 1:
                break;
            default: {
                MediationInterstitialListener listener = (MediationInterstitialListener) this.target;
                // Kind 2 passes the opened ad on to the mediation listener.
                listener.onAdOpened(this.adapter);
                break;
            }
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (this.kind) {
            case 0: {
                ResolutionsListActivity activity = (ResolutionsListActivity) this.target;
                int flags = ResolutionsListActivity.defaultFlags;
                ResolutionsViewModel viewModel = activity.getViewModel();
                // Dismissal launches the same coroutine type again, but with argument 3 instead of
                // the 10 used when the ad was shown.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PixelsSyncCoroutine(viewModel, null, 3));
                return;
            }
            case 1:
                ((ResolutionsListActivity) this.target).interstitialAd = null;
                return;
            default: {
                MediationInterstitialListener listener = (MediationInterstitialListener) this.target;
                // The mediation listener hears of the close, with the adapter it belongs to as the
                // source.
                listener.onAdClosed(this.adapter);
                return;
            }
        }
    }
}
