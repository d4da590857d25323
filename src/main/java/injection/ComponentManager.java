package injection;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.proto.ViewModelHolder;

import dagger.hilt.internal.GeneratedComponentManager;

import di.AppComponentImpl;

/**
 * Hilt's component managers for an activity, by hand. Kind 0 is the activity's: its component is
 * made once, on the app graph, and target holds the kind-1 manager. Kind 1 is the
 * activity-retained one: source and target are the activity, owner and context of the retained
 * view model that createProvider hands out.
 */
public final class ComponentManager implements GeneratedComponentManager<Object> {
    public final Object source;
    public final Object target;
    private final Object componentLock = new Object();
    private volatile Object component;

    public ComponentManager(Object activity, int kind) {
        this.source = activity;
        this.target = kind == 0 ? new ComponentManager(activity, 1) : activity;
    }

    @Override
    public final Object generatedComponent() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = new AppComponentImpl((Activity) source);
                }
            }
        }
        return component;
    }

    /** The provider of owner's retained view model, which starts out holding its creation extras. */
    public static ViewModelProvider createProvider(Object owner, Context context) {
        return new ViewModelProvider((ViewModelStoreOwner) owner, new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
                return (T) new RetainedComponentViewModel(new ViewModelHolder(extras));
            }
        });
    }
}
