/*
 * A message type with one int value and a presence bit field; its shared default instance is
 * registered with MessageBase when the class loads.
 */
package app.message;

public final class ProtoMessageA extends MessageBase {

  private static final ProtoMessageA DEFAULT_INSTANCE = new ProtoMessageA();

  private int bitField0;

  private int value;

  static {
    MessageBase.registerDefaultInstance(ProtoMessageA.class, DEFAULT_INSTANCE);
  }

  public static ProtoMessageA getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  // Dispatches on the kind of method requested by the message runtime.
  @Override
  public final Object handleMethod(int i) {
    // Codes are shifted down by one: 1 gives byte 1, 3 gives schema info, 4 a new instance, 5 a
    // builder and 6 the default instance. Any other code throws NullPointerException.
    int t = i - 1;
    if (t == 0) return Byte.valueOf((byte) 1);
    if (t == 2) {
      Object[] objects = new Object[] { "", "", FieldVerifier.INSTANCE };
      return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);

    }
    if (t == 3) return new ProtoMessageA();
    if (t == 4) return new GenericBuilder(DEFAULT_INSTANCE);
    if (t != 5) throw null;
    return DEFAULT_INSTANCE;
  }
}
