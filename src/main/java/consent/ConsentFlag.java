package consent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A consent switch and what to run when it is set. */
public final class ConsentFlag {
    public boolean enabled;
    public Function0<Unit> callback;
}
