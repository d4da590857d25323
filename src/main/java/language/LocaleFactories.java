package language;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

/**
 * The producers behind the language screen's view-model lazy: kind 0 gives the activity's
 * view-model factory, kind 1 its view-model store, kind 2 its creation extras.
 */
public final class LocaleFactories implements Function0<Object> {
    public final ComponentActivity activity;
    public final int kind;

    public LocaleFactories(ComponentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
