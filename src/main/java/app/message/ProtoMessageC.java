/*
 * A message type with a timestamp, two booleans and an int index. Each static setter marks a
 * presence bit in bitField0 before it writes the field, and the builder applies these setters to
 * its instance.
 */
package app.message;

public final class ProtoMessageC extends MessageBase {

  private static final ProtoMessageC DEFAULT_INSTANCE = new ProtoMessageC();

  private int bitField0;

  private int bitField1;

  private long timestamp;

  private boolean finished;

  private boolean enabled;

  private int index;

  static {
    MessageBase.registerDefaultInstance(ProtoMessageC.class, DEFAULT_INSTANCE);
  }

  public static void setEnabled(ProtoMessageC message, boolean value) {
    // The presence bits are 2 for finished, 4 for timestamp, 8 for enabled and 16 for index.
    message.bitField0 |= 8;
    message.enabled = value;
  }

  public static void clearIndex(ProtoMessageC message) {
    // Clearing still sets the index bit, so index then reads as present with the value 0.
    message.bitField0 |= 16;
    message.index = 0;
  }

  public static void setTimestamp(ProtoMessageC message, long value) {
    message.bitField0 |= 4;
    message.timestamp = value;
  }

  public static void setFinished(ProtoMessageC message) {
    message.bitField0 |= 2;
    message.finished = true;
  }

  public static ProtoMessageCBuilder newBuilder() {
    return (ProtoMessageCBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  // Dispatches on the kind of method requested by the message runtime.
  @Override
  public final Object handleMethod(int i) {
    // Uses the same code mapping as ProtoMessageA, except that code 3 gives schema info with six
    // entries and code 5 gives a ProtoMessageCBuilder.
    int t = i - 1;
    if (t == 0) return (byte) 1;
    if (t == 2) {
      Object[] objects = new Object[] { "", "", "", "", "", "" };
      return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
    }
    if (t == 3) return new ProtoMessageC();
    if (t == 4) return new ProtoMessageCBuilder(DEFAULT_INSTANCE);
    if (t != 5) throw null;
    return DEFAULT_INSTANCE;
  }
}
