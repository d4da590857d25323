/*
 * Builds a fragment's component the first time it is asked for, on top of the application's
 * component, and returns that same instance on every later call.
 */
package managers;

import androidx.fragment.app.Fragment;

import appcore.DisplayComponent;
import di.FragmentComponentImpl;
import di.SingletonComponentImpl;
import dagger.hilt.internal.GeneratedComponentManager;

/** Builds a fragment's component from the application's, once, where Hilt would have. */
public final class ComponentManager {
    private final Fragment fragment;
    private FragmentComponentImpl component;

    public ComponentManager(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Synchronized so that two first calls at once still build only one component; the fragment
     * must be attached, as requireActivity throws otherwise.
     */
    public synchronized Object generatedComponent() {
        if (component == null) {
            Object app = ((GeneratedComponentManager) fragment.requireActivity().getApplication()).generatedComponent();
            component = new FragmentComponentImpl(new SingletonComponentImpl((DisplayComponent) app));
        }
        return component;
    }
}
