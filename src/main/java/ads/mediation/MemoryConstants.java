package ads.mediation;

import libcore.io.Memory;

public abstract class MemoryConstants
{
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        // References libcore.io.Memory when this class is initialized.
        final Class<Memory> value = Memory.class;
    }
}
