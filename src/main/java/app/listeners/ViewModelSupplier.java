package app.listeners;

import functions.NoArgFunction;

import internal.LambdaBase;

/**
 * The activity's view-model store (index 0), creation extras (1) and factory (2); SettingsFragment
 * hands them to ViewModelLazy in that role.
 */
public final class ViewModelSupplier extends LambdaBase implements NoArgFunction {
    public final int index;
    public final SettingsFragment owner;

    public ViewModelSupplier(SettingsFragment settingsFragment, int index) {
        super(0);
        this.index = index;
        this.owner = settingsFragment;
    }

    @Override
    public final Object invoke() {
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
