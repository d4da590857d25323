/*
 * Event message holding a kind, a version taken from UpdateActionType, and a one-of payload that
 * is a PayloadAMessage, ProtoMessageC or PayloadDMessage. Static setters write fields directly:
 * bitField0 records which scalar fields were set, and payloadCase records which payload is held.
 * Dispatch serves schema, builder and instance requests for the registered default.
 */
package app.message;

public final class EventMessage extends GeneratedMessageLite {
    private static final EventMessage DEFAULT_INSTANCE;

    static {
        EventMessage message = new EventMessage();
        DEFAULT_INSTANCE = message;
        GeneratedMessageLite.registerDefaultInstance(EventMessage.class, message);
    }

    private int bitField0;
    private int kind;
    private Object payload;
    /**
     * 0 means no payload, and 2, 3 and 4 match payloads A, C and D, so each payload setter
     * replaces whatever payload was held before.
     */
    private int payloadCase = 0;
    private int version;

    public static void setChannel(EventMessage eventMessage, UpdateActionType updateActionType) {
        eventMessage.version = updateActionType.value;
        // Bit 2 marks version as present; for example, LOCAL_PURCHASES_UPDATED_ACTION stores 2.
        eventMessage.bitField0 |= 2;
    }

    public static void setPayloadA(EventMessage eventMessage, PayloadAMessage payloadAMessage) {
        eventMessage.payload = payloadAMessage;
        eventMessage.payloadCase = 2;
    }

    public static void setPayloadD(EventMessage eventMessage, PayloadDMessage payloadDMessage) {
        eventMessage.payload = payloadDMessage;
        eventMessage.payloadCase = 4;
    }

    public static void setPayloadC(EventMessage eventMessage, ProtoMessageC protoMessageC) {
        eventMessage.payload = protoMessageC;
        eventMessage.payloadCase = 3;
    }

    public static void setKind(EventMessage eventMessage, int i) {
        // Stored one lower than given, so setKind(3) keeps 2, and bit 1 marks the field as
        // present.
        eventMessage.kind = i - 1;
        eventMessage.bitField0 |= 1;
    }

    public static ConfigMessageBuilder newBuilder() {
        return (ConfigMessageBuilder) ((GeneratedMessageLite) DEFAULT_INSTANCE).newBuilderInstance();
    }

    @Override
    public final Object dispatch(int i) {
        // Same code mapping as the other messages, except that 5 returns a ConfigMessageBuilder.
        int nonceSize = i - 1;
        if (nonceSize != 0) {
            if (nonceSize != 2) {
                if (nonceSize != 3) {
                    if (nonceSize != 4) {
                        if (nonceSize != 5) {
                            throw null;
                        }
                        return EventMessage.DEFAULT_INSTANCE;
                    }
                    return new ConfigMessageBuilder(EventMessage.DEFAULT_INSTANCE);
                }
                return new EventMessage();
            }
            Object[] objArr = {"", "", "", "", FieldType.FIELD_C, PayloadAMessage.class, ProtoMessageC.class, PayloadDMessage.class, "", FieldType.FIELD_E};
            EventMessage defaultInstance = EventMessage.DEFAULT_INSTANCE;
            return new RawMessageInfo(defaultInstance,
                    "",
                    objArr);
        }
        return (byte) 1;
    }

    public final PayloadDMessage getPayloadD() {
        // Whenever another payload or no payload is held, this returns the shared default
        // PayloadDMessage rather than null.
        if (this.payloadCase == 4) {
            return (PayloadDMessage) this.payload;
        }
        return PayloadDMessage.getDefaultInstance();
    }
}
