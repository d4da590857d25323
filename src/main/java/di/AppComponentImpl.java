package di;

import android.app.Activity;

import appcore.DisplayComponent;

import com.brabetra.pixels.ui.lang.LanguageActivity;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

import entry.FactoryParts;

import java.util.Collections;

import language.LanguageViewModel;
import languagelist.LocaleAdapter;

import sync.FactoryEntryPoint;

/**
 * An activity's component, written by hand where Hilt would have generated it, on the app graph:
 * it injects the language screen's fields and names the view models its factory builds.
 */
public final class AppComponentImpl implements GeneratedComponent, FactoryEntryPoint {
    private final DisplayComponent app;

    public AppComponentImpl(Activity activity) {
        this.app = (DisplayComponent) ((GeneratedComponentManager<?>) activity.getApplication()).generatedComponent();
    }

    @Override
    public final FactoryParts factoryParts() {
        return new FactoryParts(Collections.singletonMap(LanguageViewModel.class, Boolean.TRUE), new ViewModelComponentImpl(app));
    }

    public final void injectLanguageActivity(LanguageActivity activity) {
        activity.recyclerAdapter = new LocaleAdapter();
    }
}
