package entry;

import java.util.Map;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * The parts of an activity's Hilt view-model factory: the view-model classes the graph builds,
 * and the builder of the component that builds them.
 */
public final class FactoryParts {
    public final Map<Class<?>, Boolean> keys;
    public final ViewModelComponentBuilder builder;

    public FactoryParts(Map<Class<?>, Boolean> keys, ViewModelComponentBuilder builder) {
        this.keys = keys;
        this.builder = builder;
    }
}
