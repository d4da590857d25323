package app.listeners;

import functions.NoArgFunction;

import kotlinsupport.LambdaBase;

/**
 * SettingsFragment passes index 0 as the store producer, 1 as the factory producer and 2 as the
 * extras producer.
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
                return this.owner.H().h();
            case 1:
                return this.owner.H().f();
            default:
                return this.owner.H().l();
        }
    }
}
