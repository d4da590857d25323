/*
 * Lite message for retry settings: three delays defaulting to 100, 300 and 1000 ms, two flags and
 * a bit field. dynamicMethod maps tags to the same operations as LoadStateMessage, and tag 1 or
 * any unknown tag throws.
 */
package ads.mediation;

import lite.SyntaxType;

public final class RetryConfig extends GeneratedMessageBase {
    public static final int FLAG_NONE          = 0x0;
    private static final RetryConfig DEFAULT_INSTANCE;
    private int     bitField;

    private long    minDelayMs  = 100L;
    private long    midDelayMs  = 300L;
    private long    maxDelayMs  = 1000L;
    private boolean enabled;
    private boolean verbose;
    private static volatile MessageParser PARSER;

    @Override
    public final Object dynamicMethod(int methodNumber, GeneratedMessageBase arg) {
        switch (SyntaxType.getTag(methodNumber)) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2: {
                Object[] objs = new Object[] {
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                };
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objs);
            }
            case 3: {
                return new RetryConfig();
            }
            case 4: {
                return new ImmutableMessageWrapper(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                MessageParser parser = PARSER;
                // PARSER is volatile so a thread that skips the lock sees a fully built parser;
                // the recheck under the class lock keeps creation to one instance.
                if (parser == null) {
                    synchronized (RetryConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ReflectionParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
        }
    }

    static {
        // Assigned here rather than at the declaration, so it must stay before the register call
        // or a null default would be registered.
        DEFAULT_INSTANCE = new RetryConfig();
        GeneratedMessageBase.registerDefaultInstance(RetryConfig.class, DEFAULT_INSTANCE);
    }
}
