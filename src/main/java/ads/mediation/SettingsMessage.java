/*
 * Message type with one shared default instance, created and passed to dC.k when the class
 * initializes. s() answers requests selected by EnumOrdinals.ordinalOf(i). Ordinals 0, 2, 3, 4, 5
 * and 6 return, in turn, the byte 1, a GC built from the default instance with Settings.class and
 * three EnumVerifiers, a new instance, an ImmutableMessageWrapper around the default, the default
 * itself, and a lazily created parser. Any other ordinal, including 1, throws NullPointerException
 * through throw null.
 */
package ads.mediation;

import enums.EnumOrdinals;

public final class SettingsMessage extends dC {
    /**
     * Volatile so the double-checked creation in ordinal 6 publishes a fully built parser to other
     * threads.
     */
    private static volatile CC PARSER;
    private static final SettingsMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private long duration_;
    private long startTime_;
    private hC eventList_ = eC.C;
    private kC entries_ = FC.C;
    private int code_;
    private int count_;
    private int retryCount_;
    private boolean active_;
    private boolean enabled_;
    private int maxLevel_;

    static {
        SettingsMessage defaultInstance = new SettingsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        dC.k(SettingsMessage.class, defaultInstance);
    }

    @Override
    public final Object s(int i, dC argument) {
        switch (EnumOrdinals.ordinalOf(i)) {
            case 0:
                return (byte) 1;
            case 2:
                return new GC(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", "", Settings.class, "", EnumVerifiers.SETTINGS_FIRST_ENUM, "", EnumVerifiers.SETTINGS_SECOND_ENUM, "", EnumVerifiers.SETTINGS_THIRD_ENUM});
            case 3:
                return new SettingsMessage();
            case 4:
                return new ImmutableMessageWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                {
                    CC parser = PARSER;
                    if (parser == null) {
                        // Rereading inside the class lock keeps two racing threads from each
                        // installing a parser; the first creates it and the other reuses it.
                        synchronized (SettingsMessage.class) {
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
