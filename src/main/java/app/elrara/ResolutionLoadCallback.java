/*
 * Turns a failed Play services task into a call to FailureHandler.handleFailure for the stored
 * activity.
 */
package app.elrara;

import app.consent.FailureHandler;

import com.brabetra.pixels.ui.elrara.ResolutionsListActivity;
import com.google.android.gms.tasks.OnFailureListener;

public final class ResolutionLoadCallback implements OnFailureListener {
    public final ResolutionsListActivity activity;

    @Override
    public void onFailure(Exception exc) {
        FailureHandler.handleFailure(this.activity);
    }

    /**
     * The handler argument is not stored; both constructors keep only the activity.
     */
    public ResolutionLoadCallback(FailureHandler handler, ResolutionsListActivity activity) {
        this.activity = activity;
    }

    public ResolutionLoadCallback(ResolutionsListActivity activity) {
        this.activity = activity;
    }
}
