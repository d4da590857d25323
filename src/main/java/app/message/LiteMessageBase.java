/*
 * Serializes a GeneratedMessageLite subclass into an exactly sized byte array, using the schema
 * registered for its class.
 */
package app.message;

import java.io.IOException;

import app.keys.KeyUriBuilder;

public abstract class LiteMessageBase {
    protected int memoizedSize;

    public abstract int sizeFor(MessageSchema schema);

    public final byte[] toByteArray() {
        try {
            GeneratedMessageLite message = (GeneratedMessageLite) this;
            int nonceSize = message.getSerializedSize();
            byte[] result = new byte[nonceSize];
            ByteWriter coded = new ByteWriter(nonceSize, result);
            MessageSchema schema = SchemaRegistry.INSTANCE.schemaFor(message.getClass());
            StreamWriter writer = coded.writer;
            // Reuses the writer already attached to the ByteWriter when there is one.
            if (writer == null) {
                writer = new StreamWriter(coded);
            }
            schema.writeTo(message, writer);
            // The buffer was sized from getSerializedSize, so any gap between that size and the
            // bytes written is an error rather than a partly filled array.
            int remaining = nonceSize - coded.position;
            if (remaining != 0) {
                throw new IllegalStateException("Did not write as much data as expected.");
            } else {
                return result;
            }
        } catch (IOException e) {
            Class<?> cls = getClass();
            throw new RuntimeException(KeyUriBuilder.format("Serializing ", cls.getName(), " to a byte array threw an IOException (should never happen)."), e);
        }
    }
}
