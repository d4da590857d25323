package app.elrara;

import app.consent.FailureHandler;

import com.brabetra.pixels.ui.elrara.ResolutionsListActivity;

/**
 * Load callback tied to one activity. Any exception goes to FailureHandler with that activity.
 */
public final class ResolutionLoadCallback implements V.g_2, J2.e_2 {
    public final ResolutionsListActivity activity;

    @Override // J2.e_2
    public void n(Exception exc) {
        FailureHandler.handleFailure(this.activity);
    }

    public ResolutionLoadCallback(FailureHandler handler, ResolutionsListActivity activity) {
        this.activity = activity;
    }

    public ResolutionLoadCallback(ResolutionsListActivity activity) {
        this.activity = activity;
    }
}
