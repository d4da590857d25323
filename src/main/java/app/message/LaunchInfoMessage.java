/*
 * Message type with one shared default instance, registered with GeneratedMessageLite when the
 * class loads; dispatch serves that instance, new instances, builders and the field layout by
 * operation number.
 */
package app.message;

public final class LaunchInfoMessage extends GeneratedMessageLite {


    private static final LaunchInfoMessage DEFAULT_INSTANCE;

    static {
        LaunchInfoMessage defaultInstance = new LaunchInfoMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(LaunchInfoMessage.class, defaultInstance);
    }


    private int bitField;
    private FieldInfo firstField;
    private FieldInfo secondField;
    private int count;


    /**
     * Switches on op - 1: op 1 gives 1, op 3 the RawMessageInfo, op 4 a new message, op 5 a
     * ProtoMessageBuilder and op 6 the default instance; op 2 and unknown ops throw
     * NullPointerException.
     */
    @Override
    public final Object dispatch(int op) {
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", FieldTypes.STRING});
            case 3:
                return new LaunchInfoMessage();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
