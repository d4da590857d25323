/*
 * Message type with one shared default instance, created and passed to dC.k when the class
 * initializes. s() answers requests selected by EnumOrdinals.ordinalOf(i): ordinal 0 gives the
 * byte 1, 2 a GC with one status enum verifier, 3 a new instance, 4 a StatusMessageBuilder over
 * the default, 5 the default and 6 the lazily created parser. Any other ordinal throws
 * NullPointerException through throw null.
 */
package ads.mediation;

import enums.EnumOrdinals;

public final class StatusMessage extends dC {
    public static final int TYPE_BODY = 6;
    public static final int TYPE_FOOTER = 7;
    public static final int TYPE_HEADER = 5;
    public static final int TYPE_RAW = 8;
    /**
     * Volatile so the double-checked creation below publishes a fully built parser to every
     * thread.
     */
    private static volatile CC PARSER;
    private static final StatusMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private int status_;
    private StatusDetails details_;
    private String code_ = "";
    private String message_ = "";

    static {
        StatusMessage defaultInstance = new StatusMessage();
        DEFAULT_INSTANCE = defaultInstance;
        dC.k(StatusMessage.class, defaultInstance);
    }

    @Override
    public final Object s(int i, dC argument) {
        switch (EnumOrdinals.ordinalOf(i)) {
            case 0:
                return (byte) 1;
            case 2:
                return new GC(DEFAULT_INSTANCE, "", new Object[]{"", "", EnumVerifiers.STATUS_ENUM, "", "", ""});
            case 3:
                return new StatusMessage();
            case 4:
                return new StatusMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                {
                    CC parser = PARSER;
                    if (parser == null) {
                        // Rereading under the class lock ensures only the first racing thread
                        // creates the parser.
                        synchronized (StatusMessage.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new cC();
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
            default:
                throw null;
        }
    }
}
