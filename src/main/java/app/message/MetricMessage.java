/*
 * Metric message with a name, a count, enabled and sampled flags, an integer tag list, a map of
 * attributes and a nested SessionMessage. The registered default instance answers dispatch
 * requests.
 */
package app.message;

public final class MetricMessage extends GeneratedMessageLite {
    private static final MetricMessage DEFAULT_INSTANCE;

    static {
        MetricMessage message = new MetricMessage();
        DEFAULT_INSTANCE = message;
        GeneratedMessageLite.registerDefaultInstance(MetricMessage.class, message);
    }

    private MapField attributes;
    private int bitField0;
    private int count;
    private boolean enabled;
    private String name = "";
    private boolean sampled;
    private SessionMessage session;
    private IntList tags;

    {
        // Each new message starts with the shared empty list and map, so a fresh message holds
        // empty collections rather than null.
        EmptyIntList intList = EmptyIntList.EMPTY;
        this.tags = intList;
        EmptyMapField mapField = EmptyMapField.EMPTY;
        this.attributes = mapField;
    }

    @Override
    public final Object dispatch(int i) {
        // 1 returns the byte 1, 3 schema info, 4 a new message, 5 a DefaultMessageBuilder and 6
        // the default; other codes throw.
        int index = i - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            throw null;
                        }
                        return MetricMessage.DEFAULT_INSTANCE;
                    }
                    return new DefaultMessageBuilder(MetricMessage.DEFAULT_INSTANCE);
                }
                return new MetricMessage();
            }
            Object[] objArr = {"", "", "", FieldType.FIELD_F, "", FieldType.FIELD_E, "", MapEntryMessage.class, "", "", ""};
            MetricMessage defaultInstance = MetricMessage.DEFAULT_INSTANCE;
            return new RawMessageInfo(defaultInstance,
                    "",
                    objArr);
        }
        return (byte) 1;
    }
}
