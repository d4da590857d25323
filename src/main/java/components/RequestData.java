package components;

import android.content.Context;

import appcore.DisplayComponent;
import dagger.hilt.android.internal.managers.ComponentSupplier;

/**
 * Hands Hilt's component manager the app's hand-written component; kind 12, the only one, builds
 * it for the application given as payload.
 */
public final class RequestData implements ComponentSupplier {
    public final int kind;
    public final Object payload;

    public RequestData(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object get() {
        return new DisplayComponent((Context) payload);
    }
}
