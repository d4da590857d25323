package di;

import app.listeners.FragmentInjector;
import zendetia.ResolutionsFragmentInjector;

/** The sheets' component: the app-wide one they inject from. */
public final class FragmentComponentImpl implements ResolutionsFragmentInjector, FragmentInjector {
    public final SingletonComponentImpl singletonComponent;

    public FragmentComponentImpl(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
    }
}
