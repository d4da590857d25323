/*
 * Calls setupAdView on the activity for the first global layout pass that finds the adShown flag
 * unset, and ignores later passes.
 */
package app.elrara;

import android.view.ViewTreeObserver;

import com.brabetra.pixels.ui.elrara.ResolutionsListActivity;

public final class ResolutionsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ResolutionsListActivity activity;

    public ResolutionsLayoutListener(ResolutionsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        ResolutionsListActivity activity = this.activity;
        // getAndSet(true) reads and sets the activity's flag in one atomic step, so once any code
        // has set it, no later layout pass sets up the ad view again.
        if (!activity.adShown.getAndSet(true)) {
            activity.setupAdView();
        }
    }
}
