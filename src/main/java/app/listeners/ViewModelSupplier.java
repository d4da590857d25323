/*
 * Each time it is invoked, supplies one of three view-model pieces, chosen by index, from the
 * fragment's activity, so the view model is scoped to the activity rather than to the fragment.
 */
package app.listeners;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * The activity's view-model store (index 0), creation extras (1) and factory (2); SettingsFragment
 * hands them to ViewModelLazy in that role.
 */
public final class ViewModelSupplier extends Lambda<Object> implements Function0<Object> {
    public final int index;
    public final SettingsFragment owner;

    public ViewModelSupplier(SettingsFragment settingsFragment, int index) {
        super(0);
        this.index = index;
        this.owner = settingsFragment;
    }

    @Override
    public final Object invoke() {
        // Every call goes through requireActivity, which throws IllegalStateException if the
        // fragment is not attached at that moment.
        switch (this.index) {
            case 0:
                return this.owner.requireActivity().getViewModelStore();
            case 1:
                return this.owner.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return this.owner.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
