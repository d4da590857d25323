/*
 * Lite message holding load state, counters, a timeout defaulting to 1000 and a RetryPolicy. Its
 * behavior lives in dynamicMethod, whose switch on the tag of a method number returns the default
 * instance, a new instance, a wrapper, schema info or a shared parser.
 */
package ads.mediation;

import lite.SyntaxType;

public final class LoadStateMessage extends GeneratedMessageBase {
    public static final int STATE_IDLE = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_READY = 3;
    public static final int STATE_FAILED = 4;
    public static final int STATE_CLOSED = 5;
    public static final int STATE_EXPIRED = 6;

    /**
     * Declared above the static block, so it is already built when registered; moving it below
     * would register null.
     */
    private static final LoadStateMessage DEFAULT_INSTANCE = new LoadStateMessage();
    private static volatile MessageParser PARSER;
    private int bitField;
    private long lastUpdateMillis;
    private int retryCount;
    private int timeoutMillis = 1000;
    private int state;
    private RetryPolicy retryPolicy;
    private int requestCount;

    static {
        GeneratedMessageBase.registerDefaultInstance(LoadStateMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int methodNumber, GeneratedMessageBase arg) {
        // Tags without a case, including 1, fall out of the switch to throw null, which raises a
        // NullPointerException.
        switch (SyntaxType.getTag(methodNumber)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objs = new Object[] {
                        "",
                        "",
                        ConstantsHolder.messageFieldType,
                        "",
                        "",
                        "",
                        "",
                        ""
                };
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objs);
            case 3:
                return new LoadStateMessage();
            case 4:
                return new ImmutableMessageWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked lazy creation: the volatile read skips locking once PARSER is
                // set, and the second read under the lock stops two threads each installing a
                // parser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (LoadStateMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ReflectionParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
        }
        throw null;
    }

}
