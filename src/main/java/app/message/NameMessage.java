/*
 * Message holding one string name, empty by default, with its default instance registered when the
 * class initializes.
 */
package app.message;

public final class NameMessage extends GeneratedMessageLite {
    private static final NameMessage DEFAULT_INSTANCE;

    static {
        NameMessage message = new NameMessage();
        DEFAULT_INSTANCE = message;
        GeneratedMessageLite.registerDefaultInstance(NameMessage.class, message);
    }

    private int bitField0;
    private String name = "";

    @Override
    public final Object dispatch(int i) {
        // Code minus one picks the result: 1 gives the byte 1, 3 schema info with a two-entry
        // object array, 4 a new message, 5 a DefaultMessageBuilder and 6 the default; anything
        // else throws.
        int index = i - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            throw null;
                        }
                        return NameMessage.DEFAULT_INSTANCE;
                    }
                    return new DefaultMessageBuilder(NameMessage.DEFAULT_INSTANCE);
                }
                return new NameMessage();
            }
            Object[] objArr = {"", ""};
            NameMessage defaultInstance = NameMessage.DEFAULT_INSTANCE;
            return new RawMessageInfo(defaultInstance, "", objArr);
        }
        return (byte) 1;
    }
}
