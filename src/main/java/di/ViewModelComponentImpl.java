package di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.settings.LocaleManager;

import appcore.DisplayComponent;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import language.LanguageViewModel;

/**
 * The view-model component and its builder, written by hand where Hilt would have generated them:
 * Hilt's view-model factory gets the language screen's view model here, built on the app graph
 * (the settings DataStore). No view model reads the saved state or the view-model lifecycle, so
 * the builder takes them without keeping them.
 */
public final class ViewModelComponentImpl implements ViewModelComponentBuilder, ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    private final DisplayComponent app;

    public ViewModelComponentImpl(DisplayComponent app) {
        this.app = app;
    }

    @Override
    public final ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        return this;
    }

    @Override
    public final ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        return this;
    }

    @Override
    public final ViewModelComponent build() {
        return this;
    }

    @Override
    public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        Provider<ViewModel> language = () -> new LanguageViewModel(new LocaleManager(app.getContextHolder().getContext(), app.getDataStoreProvider().get()));
        return Collections.singletonMap(LanguageViewModel.class, language);
    }

    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }
}
