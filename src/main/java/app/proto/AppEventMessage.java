/*
 * Holds one app event as a message with a name, source, event time, float and double values, and a
 * list of nested AppEventMessage items. Scalar setters record presence in bitField0_ so each hasX
 * method can tell a set field from a default, and clear methods drop the bit and restore the
 * default. The item list starts as the shared empty list and is swapped for a mutable copy before
 * the first add. A registered default instance backs getBuilder and dynamicMethod.
 */
package app.proto;

import java.util.ArrayList;
import java.util.List;

public final class AppEventMessage extends ProtoMessage {
    private static final AppEventMessage DEFAULT_INSTANCE;
    /**
     * Presence bits: 1 name, 2 source, 4 event time, 8 float value, 16 double value.
     */
    private int bitField0_;
    private double doubleValue_;
    private long eventTime_;
    private float floatValue_;
    private ProtoList itemList_ = ArrayProtoList.EMPTY;
    private String name_ = "";
    private String source_ = "";

    static {
        AppEventMessage appEventMessage = new AppEventMessage();
        DEFAULT_INSTANCE = appEventMessage;
        ProtoMessage.registerDefaultInstance(AppEventMessage.class, appEventMessage);
    }

    public static MessageBuilder getBuilder() {
        return (MessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final int getItemCount() {
        return this.itemList_.size();
    }

    public final void setName(String name) {
        // Throws NullPointerException on a null name before the bit or the field changes.
        name.getClass();
        this.bitField0_ |= 1;
        this.name_ = name;
    }

    public final void setSource(String source) {
        source.getClass();
        this.bitField0_ |= 2;
        this.source_ = source;
    }

    public final void clearSource() {
        // -3 is ~2, so only the source bit is cleared, e.g. bits 0b10111 become 0b10101.
        this.bitField0_ &= -3;
        this.source_ = DEFAULT_INSTANCE.source_;
    }

    public final void setEventTime(long eventTime) {
        this.bitField0_ |= 4;
        this.eventTime_ = eventTime;
    }

    public final void clearEventTime() {
        this.bitField0_ &= -5;
        this.eventTime_ = 0L;
    }

    public final void setDoubleValue(double d) {
        this.bitField0_ |= 16;
        this.doubleValue_ = d;
    }

    public final void clearDoubleValue() {
        this.bitField0_ &= -17;
        this.doubleValue_ = 0.0d;
    }

    public final void addItem(AppEventMessage appEventMessage) {
        ProtoList list = this.itemList_;
        // Copy-on-write: a frozen list is replaced by a mutable copy that asks for twice its
        // length as capacity, e.g. 3 items ask for 6, before the add.
        if (!((AbstractProtoList) list).isMutable) {
            int size = list.size();
            this.itemList_ = list.mutableCopyWithCapacity(size + size);
        }
        this.itemList_.add(appEventMessage);
    }

    public final void addAllItems(ArrayList arrayList) {
        ProtoList list = this.itemList_;
        if (!((AbstractProtoList) list).isMutable) {
            int size = list.size();
            this.itemList_ = list.mutableCopyWithCapacity(size + size);
        }
        MessageBase.addAll(arrayList, this.itemList_);
    }

    public final void clearItems() {
        this.itemList_ = ArrayProtoList.EMPTY;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Method 1 yields byte 1, 3 the schema info, 4 a new AppEventMessage, 5 a MessageBuilder
        // over the default instance, 6 the default instance itself.
        int methodIndex = method - 1;
        if (methodIndex != 0) {
            if (methodIndex != 2) {
                if (methodIndex != 3) {
                    if (methodIndex != 4) {
                        if (methodIndex == 5) {
                            return DEFAULT_INSTANCE;
                        }
                        // Method 2 and any value past 6 end here; throw null raises
                        // NullPointerException.
                        throw null;
                    }
                    return new MessageBuilder(DEFAULT_INSTANCE);
                }
                return new AppEventMessage();
            }
            return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", AppEventMessage.class});
        }
        return (byte) 1;
    }

    public final boolean hasName() {
        return (this.bitField0_ & 1) != 0;
    }

    public final String getName() {
        return this.name_;
    }

    public final boolean hasSource() {
        return (this.bitField0_ & 2) != 0;
    }

    public final String getSource() {
        return this.source_;
    }

    public final boolean hasEventTime() {
        return (this.bitField0_ & 4) != 0;
    }

    public final long getEventTime() {
        return this.eventTime_;
    }

    public final boolean hasFloatValueBit() {
        return (this.bitField0_ & 8) != 0;
    }

    public final float getFloatValue() {
        return this.floatValue_;
    }

    public final boolean hasDoubleValue() {
        return (this.bitField0_ & 16) != 0;
    }

    public final double getDoubleValue() {
        return this.doubleValue_;
    }

    public final List getItemList() {
        // Returns the live list rather than a copy; until an item is added it is the shared empty
        // list.
        return this.itemList_;
    }
}
