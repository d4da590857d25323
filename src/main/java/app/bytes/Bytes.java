/*
 * Keeps a copy of a byte array; two instances are equal, and hash alike, exactly when their
 * contents match. of copies a whole non-null array.
 */
package app.bytes;

import app.proto.CoroutineUtils;

import java.util.Arrays;

/**
 * Holds a copy of a byte array.
 */
public final class Bytes {

    public final byte[] data;

    public Bytes(int size, byte data[]) {
        // Only the first size bytes are copied. A size above data.length makes arraycopy throw
        // IndexOutOfBoundsException, and a negative size fails here.
        this.data = new byte[size];
        System.arraycopy(data, 0, this.data, 0, size);
    }

    public static Bytes of(byte[] data) {
        if (data == null)
            throw new NullPointerException("data must be non-null");
        return new Bytes(data.length, data);
    }

    @Override
    public final boolean equals(Object o) {
        if(!(o instanceof Bytes)) return false;
        return Arrays.equals(((Bytes)o).data, this.data);

    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public final String toString() {
        return "Bytes("+CoroutineUtils.toHex(data)+")";
    }

}
