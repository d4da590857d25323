/*
 * Message type with no fields. Its single default instance is created and registered with
 * GeneratedMessageLite when the class initializes, and dispatch answers every per-type request
 * from it.
 */
package app.message;

public final class EmptyMessage extends GeneratedMessageLite {
    private static final EmptyMessage DEFAULT_INSTANCE;

    static {
        EmptyMessage message = new EmptyMessage();
        DEFAULT_INSTANCE = message;
        GeneratedMessageLite.registerDefaultInstance(EmptyMessage.class, message);
    }

    public static EmptyMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatch(int i) {
        // The code is shifted down by one, so 1 returns the byte 1, 3 returns schema info with no
        // field objects, 4 a new message, 5 a DefaultMessageBuilder over the default, and 6 the
        // default itself; any other code throws.
        int index = i - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            throw null;
                        }
                        return EmptyMessage.DEFAULT_INSTANCE;
                    }
                    return new DefaultMessageBuilder(EmptyMessage.DEFAULT_INSTANCE);
                }
                return new EmptyMessage();
            }
            EmptyMessage defaultInstance = EmptyMessage.DEFAULT_INSTANCE;
            return new RawMessageInfo(defaultInstance, "", null);
        }
        return (byte) 1;
    }
}
