package injection;

import androidx.lifecycle.ViewModel;

import app.proto.ViewModelHolder;

/** Hilt's activity-retained view model, by hand: keeps the saved-state holder across recreation. */
public final class RetainedComponentViewModel extends ViewModel {
    public final ViewModelHolder holder;

    public RetainedComponentViewModel(ViewModelHolder holder) {
        this.holder = holder;
    }
}
