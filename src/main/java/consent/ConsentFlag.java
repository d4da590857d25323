package consent;

import intrinsics.Callback;

/** A consent switch and what to run when it is set. */
public final class ConsentFlag {
    public boolean enabled;
    public Callback callback;
}
