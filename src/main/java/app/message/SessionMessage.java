/*
 * Session message with a version code, name, type, label and byte size, built through
 * SessionMessageBuilder or set by static setters. Each setter writes its field and ORs a distinct
 * presence bit into bitField0: versionCode 1, name 2, type 4, label 8 and sizeBytes 16.
 */
package app.message;

import app.keys.KeyUriBuilder;

public final class SessionMessage extends GeneratedMessageLite {
    private static final SessionMessage DEFAULT_INSTANCE;

    static {
        SessionMessage message = new SessionMessage();
        DEFAULT_INSTANCE = message;
        GeneratedMessageLite.registerDefaultInstance(SessionMessage.class, message);
    }

    private int bitField0;
    private String label = "";
    private String name = "";
    private int sizeBytes;
    private int type;
    private int versionCode;

    public static void setLabel(SessionMessage sessionMessage, String str) {
        sessionMessage.bitField0 |= 8;
        sessionMessage.label = str;
    }

    public static void setName(SessionMessage sessionMessage, String str) {
        // getClass throws NullPointerException on a null name before any state changes, so this
        // setter never sets the bit for null.
        str.getClass();
        sessionMessage.bitField0 |= 2;
        sessionMessage.name = str;
    }

    public static void setSizeBytes(SessionMessage sessionMessage, int i) {
        sessionMessage.bitField0 |= 16;
        sessionMessage.sizeBytes = i;
    }

    public static void setType(SessionMessage sessionMessage, int i) {
        // The stored value is the result of KeyUriBuilder.encode, not the raw argument.
        sessionMessage.type = KeyUriBuilder.encode(i);
        sessionMessage.bitField0 |= 4;
    }

    public static void setVersionCode(SessionMessage sessionMessage, int i) {
        sessionMessage.bitField0 |= 1;
        sessionMessage.versionCode = i;
    }

    public static SessionMessageBuilder newBuilder() {
        // Dispatch code 5 yields a SessionMessageBuilder, the type this cast expects.
        return (SessionMessageBuilder) ((GeneratedMessageLite) DEFAULT_INSTANCE).newBuilderInstance();
    }

    @Override
    public final Object dispatch(int i) {
        // 1 gives the byte 1, 3 schema info, 4 a new message and 6 the default; other codes throw.
        int index = i - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            throw null;
                        }
                        return SessionMessage.DEFAULT_INSTANCE;
                    }
                    return new SessionMessageBuilder(SessionMessage.DEFAULT_INSTANCE);
                }
                return new SessionMessage();
            }
            Object[] objArr = {"", "", "", "", FieldType.FIELD_D, "", ""};
            SessionMessage defaultInstance = SessionMessage.DEFAULT_INSTANCE;
            return new RawMessageInfo(defaultInstance,
                    "",
                    objArr);
        }
        return (byte) 1;
    }
}
