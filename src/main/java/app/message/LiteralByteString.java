/*
 * Byte string backed by an array whose logical length, size, may be shorter than the array itself.
 */
package app.message;

import app.util.StringUtils;

import app.keys.KeyUriBuilder;

public final class LiteralByteString extends ByteString {
    public final int size;

    public LiteralByteString(int size, byte[] bytes) {
        super(bytes);
        checkOffsets(0, size, bytes.length);
        this.size = size;
    }

    @Override
    public final byte byteAt(int position) {
        int size = this.size;
        // Negative when position is below 0 or at least size: with size 4, position 4 gives -1 and
        // throws, while position 3 gives 3 and passes.
        if (((size - (position + 1)) | position) < 0) {
            if (position < 0) {
                throw new ArrayIndexOutOfBoundsException(StringUtils.format("Index < 0: ", position));
            }
            throw new ArrayIndexOutOfBoundsException(KeyUriBuilder.formatIndexError(position, size, "Index > length: ", ", "));
        }
        return bytes[position];
    }

    @Override
    public final byte unsafeByteAt(int position) {
        // Skips the bounds check, so callers must keep position within range.
        return bytes[position];
    }

    @Override
    public final int size() {
        return size;
    }
}
