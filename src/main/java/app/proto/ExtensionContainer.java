/*
 * Holds extension fields in a FieldMap and writes single field values in protocol buffer wire
 * format. writeField emits the tag and then a type-specific payload, makeImmutable freezes nested
 * messages before locking the map, and equality and hashing depend only on the map. A frozen empty
 * container is built when the class loads.
 */
package app.proto;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class ExtensionContainer {
    public static final int DEFAULT_TAG;
    /**
     * Set once makeImmutable finishes; later calls return at once.
     */
    public boolean immutable;
    public final FieldMap fields;

    static {
        DEFAULT_TAG = 0;
        new ExtensionContainer(0);
    }

    public ExtensionContainer() {
        this.fields = new FieldMap();
    }

    /**
     * The payload encoding is picked by FieldType.ordinal(), so the case numbers depend on the
     * declaration order of FieldType's constants.
     */
    public static void writeField(CodedWriter writer, FieldType fieldType, int fieldNumber, Object value) throws WriteException {
        // Groups have no length prefix: a start tag with wire type 3, the message body, then an
        // end tag with wire type 4 on the same field number.
        if (fieldType == FieldType.GROUP) {
            MessageBase group = (MessageBase) value;
            Charset charset = Encoding.UTF_8;
            writer.writeTag(fieldNumber, 3);
            ((ProtoMessage) group).writeTo(writer);
            writer.writeTag(fieldNumber, 4);
            return;
        }
        // Every non-group field gets its tag here, even when the default branch then writes no
        // payload.
        writer.writeTag(fieldNumber, fieldType.wireType);
        JavaType javaType = JavaType.INT;
        switch (fieldType.ordinal()) {
            case 0:
                Double d = (Double) value;
                // Raw bits keep NaN payloads as they are, unlike doubleToLongBits.
                writer.writeFixed64NoTag(Double.doubleToRawLongBits(d.doubleValue()));
                break;
            case 1:
                Float f = (Float) value;
                writer.writeFixed32NoTag(Float.floatToRawIntBits(f.floatValue()));
                break;
            case 2:
                writer.writeUInt64NoTag(((Long) value).longValue());
                break;
            case 3:
                writer.writeUInt64NoTag(((Long) value).longValue());
                break;
            case 4:
                writer.writeInt32NoTag(((Integer) value).intValue());
                break;
            case 5:
                writer.writeFixed64NoTag(((Long) value).longValue());
                break;
            case 6:
                writer.writeFixed32NoTag(((Integer) value).intValue());
                break;
            case 7:
                writer.writeRawByte(((Boolean) value).booleanValue() ? (byte) 1 : (byte) 0);
                break;
            case 8:
                if (value instanceof ByteData) {
                    writer.writeBytesNoTag((ByteData) value);
                    return;
                } else {
                    writer.writeStringNoTag((String) value);
                    return;
                }
            case 9:
                ((ProtoMessage) ((MessageBase) value)).writeTo(writer);
                break;
            // Embedded message: its serialized size as a varint, then its bytes, so a reader can
            // skip it.
            case 10:
                MessageBase message = (MessageBase) value;
                // Throws NullPointerException for a null writer before the size is computed.
                writer.getClass();
                ProtoMessage protoMessage = (ProtoMessage) message;
                writer.writeUInt32NoTag(protoMessage.getSerializedSize());
                protoMessage.writeTo(writer);
                break;
            case 11:
                if (value instanceof ByteData) {
                    writer.writeBytesNoTag((ByteData) value);
                    return;
                }
                // A byte[] is length-prefixed, e.g. a 3-byte array writes varint 3 then the three
                // bytes.
                byte[] bytes = (byte[]) value;
                int length = bytes.length;
                writer.writeUInt32NoTag(length);
                writer.writeRawBytes(length, bytes);
                break;
            case 12:
                writer.writeUInt32NoTag(((Integer) value).intValue());
                break;
            case 13:
                // Enum values may arrive as a NumberedEnum, whose getNumber is written, or as a
                // raw Integer.
                if (value instanceof NumberedEnum) {
                    writer.writeInt32NoTag(((NumberedEnum) value).getNumber());
                    return;
                } else {
                    writer.writeInt32NoTag(((Integer) value).intValue());
                    return;
                }
            case 14:
                writer.writeFixed32NoTag(((Integer) value).intValue());
                break;
            case 15:
                writer.writeFixed64NoTag(((Long) value).longValue());
                break;
            case 16:
                // ZigZag encoding for signed 32-bit values
                int intValue = ((Integer) value).intValue();
                // Worked values: 0 gives 0, -1 gives 1, 1 gives 2, -2 gives 3; for
                // Integer.MIN_VALUE doubling wraps to 0 and the result is -1, i.e. 0xFFFFFFFF read
                // unsigned.
                writer.writeUInt32NoTag((intValue >> 31) ^ (intValue + intValue));
                break;
            case 17:
                // ZigZag encoding for signed 64-bit values
                long longValue = ((Long) value).longValue();
                // Same mapping on 64 bits, e.g. -3 becomes 5.
                writer.writeUInt64NoTag((longValue >> 63) ^ (longValue + longValue));
                break;
            default:
                return;
        }
    }

    /**
     * Nested messages are frozen before the map itself, first those in the array entries, then
     * those in the overflow entries.
     */
    public final void makeImmutable() {
        if (this.immutable) {
            return;
        }
        FieldMap fieldMap = this.fields;
        int entryCount = fieldMap.entryCount;
        for (int i = 0; i < entryCount; i++) {
            Object value = fieldMap.getArrayEntryAt(i).value;
            if (value instanceof ProtoMessage) {
                ((ProtoMessage) value).makeImmutable();
            }
        }
        Iterator iterator = fieldMap.getOverflowEntries().iterator();
        while (iterator.hasNext()) {
            Object value = ((Map.Entry) iterator.next()).getValue();
            if (value instanceof ProtoMessage) {
                ((ProtoMessage) value).makeImmutable();
            }
        }
        // A still-mutable map is frozen only when empty: any array or overflow entry ends in
        // ClassCastException, after a getClass call on its key that throws NullPointerException
        // first if the key is null.
        if (!fieldMap.isImmutable) {
            if (fieldMap.entryCount > 0) {
                fieldMap.getArrayEntryAt(0).key.getClass();
                throw new ClassCastException();
            }
            Iterator overflowIterator = fieldMap.getOverflowEntries().iterator();
            if (overflowIterator.hasNext()) {
                ((Map.Entry) overflowIterator.next()).getKey().getClass();
                throw new ClassCastException();
            }
        }
        if (!fieldMap.isImmutable) {
            // Empty overflow maps are swapped for Collections.EMPTY_MAP and others wrapped
            // unmodifiable before the map is flagged immutable.
            fieldMap.overflowEntries = fieldMap.overflowEntries.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(fieldMap.overflowEntries);
            fieldMap.descendingOverflowEntries = fieldMap.descendingOverflowEntries.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(fieldMap.descendingOverflowEntries);
            fieldMap.isImmutable = true;
        }
        this.immutable = true;
    }

    /**
     * Only an empty container clones, giving a new mutable empty container; any entry ends in
     * ClassCastException, or NullPointerException for a null key.
     */
    @Override
    public final Object clone() {
        ExtensionContainer extensionContainer = new ExtensionContainer();
        FieldMap fieldMap = this.fields;
        if (fieldMap.entryCount > 0) {
            fieldMap.getArrayEntryAt(0).key.getClass();
            throw new ClassCastException();
        }
        Iterator iterator = fieldMap.getOverflowEntries().iterator();
        if (!iterator.hasNext()) {
            return extensionContainer;
        }
        Map.Entry entry = (Map.Entry) iterator.next();
        if (entry.getKey() == null) {
            entry.getValue();
            throw null;
        }
        throw new ClassCastException();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExtensionContainer)) {
            return false;
        }
        // Only the field maps are compared, so a frozen and an unfrozen container with equal
        // fields are equal.
        return this.fields.equals(((ExtensionContainer) obj).fields);
    }

    @Override
    public final int hashCode() {
        return this.fields.hashCode();
    }

    public ExtensionContainer(int i) {
        FieldMap fieldMap = new FieldMap();
        this.fields = fieldMap;
        // The second call returns at once because the first set immutable.
        makeImmutable();
        makeImmutable();
    }
}
