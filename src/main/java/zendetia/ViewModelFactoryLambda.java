/*
 * Produces the three pieces that ResolutionsFragment's ViewModelLazy asks for, each taken from the
 * host activity, so the view model is scoped to that activity.
 */
package zendetia;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

// Supplies the activity's view-model store, creation extras or factory, picked by index.
public final class ViewModelFactoryLambda extends Lambda<Object> implements Function0<Object> {
    public final int index;
    public final ResolutionsFragment owner;

    public ViewModelFactoryLambda(ResolutionsFragment owner, int index) {
        super(0);
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // 0 returns the store and 1 the creation extras; any other index returns the factory.
        // Calling this before attach throws IllegalStateException from requireActivity.
        switch (this.index) {
            case 0: return this.owner.requireActivity().getViewModelStore();
            case 1: return this.owner.requireActivity().getDefaultViewModelCreationExtras();
            default: return this.owner.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
