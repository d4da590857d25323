package app.elrara;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import timber.log.Timber;

public final class DebugAdCallback extends AdListener {
    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // A failed banner is only logged, under the tag "debugadmob"; no tree is planted, so
        // nothing is written.
        Timber.Forest.tag("debugadmob").d(String.valueOf(error));
    }
}
