/*
 * Builder for AppEventMessage: each setter calls copyOnWrite, then sets name, source or event time
 * on the held instance; a null string throws NullPointerException from the message setter.
 */
package app.proto;

public final class MessageBuilder extends ProtoBuilder {
    public final void setFirstString(String str) {
        copyOnWrite();
        ((AppEventMessage) this.instance).setName(str);
    }

    public final void setSecondString(String str) {
        copyOnWrite();
        ((AppEventMessage) this.instance).setSource(str);
    }

    public final void setLongValue(long value) {
        copyOnWrite();
        ((AppEventMessage) this.instance).setEventTime(value);
    }

    public MessageBuilder(ProtoMessage message) {
        super(message);
    }
}
