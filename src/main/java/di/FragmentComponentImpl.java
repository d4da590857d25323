package di;

import zendetia.ResolutionsFragmentInjector;

/** The options sheet's component: the app-wide one it injects from. */
public final class FragmentComponentImpl implements ResolutionsFragmentInjector {
    public final SingletonComponentImpl singletonComponent;

    public FragmentComponentImpl(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
    }
}
