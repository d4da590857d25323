package app.proto;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Hilt's saved-state holder, by hand: kept across recreation by the activity-retained view model,
 * it holds the creation extras of the activity instance now using it. Only a ComponentActivity
 * brings extras, so a holder made without them belongs to another kind of activity.
 */
public final class ViewModelHolder {
    public CreationExtras extras;
    public final boolean extendsComponentActivity;

    public ViewModelHolder(CreationExtras extras) {
        this.extras = extras;
        this.extendsComponentActivity = extras != null;
    }
}
