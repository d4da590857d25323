/*
 * Message describing one upload batch: an id, start and end times, a stored item count and a list
 * of AppEventMessage items. Setters mark presence bits, list edits first pass through
 * ensureItemListMutable, and the registered default instance backs the builder and dynamicMethod.
 */
package app.proto;

import java.util.List;

public final class UploadBatch extends ProtoMessage {
    private static final UploadBatch DEFAULT_INSTANCE;
    private String batchId_ = "";
    /**
     * Presence bits: 1 batch id, 2 start time, 4 end time, 8 stored item count.
     */
    private int bitField0_;
    private long endTime_;
    private int itemCount_;
    private ProtoList itemList_ = ArrayProtoList.EMPTY;
    private long startTime_;

    static {
        UploadBatch uploadBatch = new UploadBatch();
        DEFAULT_INSTANCE = uploadBatch;
        ProtoMessage.registerDefaultInstance(UploadBatch.class, uploadBatch);
    }

    public static UploadBatchBuilder getDefaultBuilder() {
        return (UploadBatchBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Replaces the item at index i of the mutable list; unlike addItem, it does not null-check the
     * item.
     */
    public final void setItem(int i, AppEventMessage item) {
        ensureItemListMutable();
        this.itemList_.set(i, item);
    }

    public final void addItem(AppEventMessage item) {
        // Throws NullPointerException on a null item before the list is copied.
        item.getClass();
        ensureItemListMutable();
        this.itemList_.add(item);
    }

    public final void addAllItems(Iterable iterable) {
        ensureItemListMutable();
        MessageBase.addAll(iterable, this.itemList_);
    }

    public final void clearItems() {
        // Resets to the shared empty list; the next edit makes a fresh mutable copy.
        this.itemList_ = ArrayProtoList.EMPTY;
    }

    public final void removeItem(int i) {
        ensureItemListMutable();
        this.itemList_.remove(i);
    }

    public final void setBatchId(String batchId) {
        batchId.getClass();
        this.bitField0_ |= 1;
        this.batchId_ = batchId;
    }

    public final void setStartTime(long startTime) {
        this.bitField0_ |= 2;
        this.startTime_ = startTime;
    }

    public final void setEndTime(long endTime) {
        this.bitField0_ |= 4;
        this.endTime_ = endTime;
    }

    // Replaces an immutable list with a mutable copy of double capacity.
    public final void ensureItemListMutable() {
        ProtoList list = this.itemList_;
        if (!((AbstractProtoList) list).isMutable) {
            int size = list.size();
            this.itemList_ = list.mutableCopyWithCapacity(size + size);
        }
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Method 1 yields byte 1, 3 schema info, 4 a new UploadBatch, 5 an UploadBatchBuilder, 6
        // the default instance; any other value throws NullPointerException.
        int methodIndex = method - 1;
        if (methodIndex != 0) {
            if (methodIndex != 2) {
                if (methodIndex != 3) {
                    if (methodIndex != 4) {
                        if (methodIndex == 5) {
                            return DEFAULT_INSTANCE;
                        }
                        throw null;
                    }
                    return new UploadBatchBuilder(DEFAULT_INSTANCE);
                }
                return new UploadBatch();
            }
            return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", AppEventMessage.class, "", "", "", ""});
        }
        return (byte) 1;
    }

    /**
     * Returns the live list, which is the shared empty one until an edit copies it.
     */
    public final List getItemListList() {
        return this.itemList_;
    }

    /**
     * Counts the list; this can differ from getItemCountValue, which returns the separately stored
     * itemCount_ field.
     */
    public final int getItemCount() {
        return this.itemList_.size();
    }

    public final AppEventMessage getItem(int i) {
        return (AppEventMessage) this.itemList_.get(i);
    }

    public final String getBatchId() {
        return this.batchId_;
    }

    /**
     * True once setStartTime has run, even when it stored 0.
     */
    public final boolean hasStartTime() {
        int i = this.bitField0_;
        return (i & 2) != 0 && (i & 2) != 0;
    }

    public final long getStartTime() {
        return this.startTime_;
    }

    public final boolean hasEndTime() {
        int i = this.bitField0_;
        return (i & 4) != 0 && (i & 4) != 0;
    }

    public final long getEndTime() {
        return this.endTime_;
    }

    public final boolean hasItemCount() {
        return (this.bitField0_ & 8) != 0;
    }

    public final int getItemCountValue() {
        return this.itemCount_;
    }
}
