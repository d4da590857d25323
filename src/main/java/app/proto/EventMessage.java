/*
 * Message with an event name and a timestamp, both unset by default, whose default instance is
 * created and registered when the class loads.
 */
package app.proto;

public final class EventMessage extends ProtoMessage {
    private static final EventMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private String eventName_ = "";
    private long timestamp_;

    static {
        EventMessage eventMessage = new EventMessage();
        DEFAULT_INSTANCE = eventMessage;
        ProtoMessage.registerDefaultInstance(EventMessage.class, eventMessage);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Method 1 yields byte 1, 3 schema info, 4 a new EventMessage, 5 an EventMessageBuilder, 6
        // the default instance; any other value throws NullPointerException via throw null.
        int methodIndex = method - 1;
        if (methodIndex != 0) {
            if (methodIndex != 2) {
                if (methodIndex != 3) {
                    if (methodIndex != 4) {
                        if (methodIndex == 5) {
                            return DEFAULT_INSTANCE;
                        }
                        throw null;
                    }
                    return new EventMessageBuilder(DEFAULT_INSTANCE);
                }
                return new EventMessage();
            }
            return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        return (byte) 1;
    }
}
