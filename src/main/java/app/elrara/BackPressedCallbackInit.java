package app.elrara;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Accepts any argument, including null, and never reads it.
 */
public final class BackPressedCallbackInit implements Function1 {
    // Body of the back-press addCallback lambda; it does nothing.
    @Override
    public final Object invoke(Object obj) {
        return Unit.INSTANCE;
    }
}
