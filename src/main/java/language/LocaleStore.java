package language;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.brabetra.pixels.ui.lang.LanguageActivity;

import di.AppComponentImpl;

/**
 * Hilt's injection hook for the language screen, by hand: when the activity gets its context
 * (kind 0, the only one), its activity component injects the activity's fields, once.
 */
public final class LocaleStore implements OnContextAvailableListener {
    public final LanguageActivity activity;
    public final int kind;

    public LocaleStore(LanguageActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((AppComponentImpl) activity.generatedComponent()).injectLanguageActivity(activity);
        }
    }
}
