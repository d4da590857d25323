/*
 * Builder for ProtoMessageC; each setter calls copyOnWrite first and then applies the message's
 * static setter to the builder's instance.
 */
package app.message;

public final class ProtoMessageCBuilder extends MessageBuilder {

  public ProtoMessageCBuilder(MessageBase base) {
    super(base);
  }

  public final void setEnabled(boolean value) {
    copyOnWrite();
    ProtoMessageC.setEnabled((ProtoMessageC) instance, value);
  }

  public final void clearIndex() {
    copyOnWrite();
    ProtoMessageC.clearIndex((ProtoMessageC) instance);
  }
}
