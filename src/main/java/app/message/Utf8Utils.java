/*
 * Encodes Strings to UTF-8, measures their encoded length and validates UTF-8 byte ranges, each
 * starting with a fast scan over leading ASCII. Unpaired surrogates raise
 * UnpairedSurrogateException in both encodeUtf8 and encodedUtf8Length. isValidUtf8 rejects encoded
 * surrogates, overlong forms and code points above U+10FFFF, and uses partialCodePoint when a
 * multi-byte sequence runs past the end.
 */
package app.message;

public abstract class Utf8Utils  {

    public static final int PARTIAL_SEQUENCE_MARKER;

    // Packs the trailing bytes of an incomplete sequence into an int, or -1 if they are malformed.
    public static int partialCodePoint(byte[] bytes, int firstByte, int endWriteFirstByte) {
        byte b = bytes[firstByte - 1];
        // firstByte is the index just past the lead byte, so the case is how many continuation
        // bytes remain. The result is never 0, because the lead byte's set high bit survives in
        // the low byte, or else -1 is returned.
        switch (endWriteFirstByte - firstByte) {
            case 0:
                if (b <= -12) {
                    return b;
                }
                return -1;
            case 1:
                byte b2 = bytes[firstByte];
                if (b <= -12 && b2 <= -65) {
                    return b ^ (b2 << 8);
                }
                return -1;
            case 2:
                byte b3 = bytes[firstByte];
                byte b4 = bytes[firstByte + 1];
                if (b <= -12 && b3 <= -65 && b4 <= -65) {
                    return (b ^ (b3 << 8)) ^ (b4 << 16);
                }
                return -1;
            default:
                throw new AssertionError();
        }
    }

    static {
        PARTIAL_SEQUENCE_MARKER = 0;
        if (FeatureFlags.unsafeEnabled && FeatureFlags.nativeEnabled) {
            int i = MemoryUtil.FLAG_NULL;
        }
    }

    /**
     * Writes the UTF-8 bytes of in into out starting at offsetInBytes, using at most length bytes,
     * and returns the index just past the last byte written; running out of room throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int encodeUtf8(String in, byte[] out, int offsetInBytes, int length) {
        char charAt;
        int length2 = in.length();
        int i = offsetInBytes + length;
        int i2 = 0;
        while (i2 < length2 && i2 + offsetInBytes < i && (charAt = in.charAt(i2)) < 128) {
            out[offsetInBytes + i2] = (byte) charAt;
            i2++;
        }
        if (i2 == length2) {
            return offsetInBytes + length2;
        }
        int i3 = offsetInBytes + i2;
        while (i2 < length2) {
            char charAt2 = in.charAt(i2);
            if (charAt2 < 128 && i3 < i) {
                out[i3] = (byte) charAt2;
                i3++;
            } else if (charAt2 < 2048 && i3 <= i - 2) {
                int i4 = i3 + 1;
                out[i3] = (byte) ((charAt2 >>> 6) | 960);
                i3 = i4 + 1;
                out[i4] = (byte) ((charAt2 & '?') | 128);
            } else {
                // Surrogates, and any char without room for three bytes, come here; the pair path
                // needs four free bytes.
                if ((charAt2 >= 55296 && 57343 >= charAt2) || i3 > i - 3) {
                    if (i3 > i - 4) {
                        // Report an unpaired surrogate before reporting lack of space.
                        if (charAt2 >= 55296 && 57343 >= charAt2) {
                            int i5 = i2 + 1;
                            if (i5 == in.length() || !Character.isSurrogatePair(charAt2, in.charAt(i5))) {
                                throw new UnpairedSurrogateException(i2, length2);
                            }
                        }
                        StringBuilder sb = new StringBuilder("Failed writing ");
                        sb.append(charAt2);
                        sb.append(" at index ");
                        sb.append(i3);
                        throw new ArrayIndexOutOfBoundsException(sb.toString());
                    }
                    int i5 = i2 + 1;
                    if (i5 != in.length()) {
                        char charAt3 = in.charAt(i5);
                        if (Character.isSurrogatePair(charAt2, charAt3)) {
                            int codePoint = Character.toCodePoint(charAt2, charAt3);
                            int i6 = i3 + 1;
                            out[i3] = (byte) ((codePoint >>> 18) | 240);
                            int i7 = i6 + 1;
                            out[i6] = (byte) (((codePoint >>> 12) & 63) | 128);
                            int i8 = i7 + 1;
                            out[i7] = (byte) (((codePoint >>> 6) & 63) | 128);
                            i3 = i8 + 1;
                            out[i8] = (byte) ((codePoint & 63) | 128);
                            i2 = i5;
                            i2++;
                            continue;
                        } else {
                            i2 = i5;
                        }
                    }
                    throw new UnpairedSurrogateException(i2 - 1, length2);
                }
                int i9 = i3 + 1;
                // Three-byte form for the rest of the BMP: 480 truncates to the 0xE0 lead, so
                // U+20AC is written as 0xE2 0x82 0xAC.
                out[i3] = (byte) ((charAt2 >>> '\f') | 480);
                int i10 = i9 + 1;
                out[i9] = (byte) (((charAt2 >>> 6) & 63) | 128);
                out[i10] = (byte) ((charAt2 & '?') | 128);
                i3 = i10 + 1;
            }
            i2++;
        }
        return i3;
    }

    /**
     * Starts from the char count, then adds 1 for each char from 128 to 2047 and 2 for each char
     * from 2048 up, so a surrogate pair totals 4. For "aé€" that is 3 + 1 + 2 = 6.
     */
    public static int encodedUtf8Length(String sequence) {
        int h = 0;
        int i = 0;
        while (i < sequence.length() && sequence.charAt(i) < 128) {
            i += 1;
        }

        int i1 = sequence.length();
        while (i < sequence.length()) {
            char c = sequence.charAt(i);
            if (c < 2048) {
                // (127 - c) >>> 31 is 1 exactly when c exceeds 127, since only then is the
                // difference negative.
                i1 += (127 - c) >>> 31;
                ++i;
                continue;
            }
            int max;
            int length = sequence.length();
            while (i < length) {
                char c2 = sequence.charAt(i);
                if (c2 < 2048) {
                    h += (127 - c2) >>> 31;
                    ++i;
                } else {
                    h += 2;
                    if (55296 <= c2 && c2 <= 57343) {
                        // codePointAt returns a lone surrogate as itself, below 65536, so this
                        // catches both a high surrogate with no low one after it and a stray low
                        // one.
                        if (Character.codePointAt(sequence, i) < 65536) {
                            throw new UnpairedSurrogateException(i, length);
                        }
                        ++i;
                    }
                    ++i;
                }
            }
            max = i1 + h;
            i1=max;
            break;
        }
        // A total below the char count can only come from int overflow, and adding 2^32 recovers
        // the true length for the message.
        if (i1 < sequence.length())
        {
            throw new IllegalArgumentException(
                    "UTF-8 length does not fit in int: " + (i1 + 4294967296L));
        }
        return i1;
    }

    /**
     * Checks the bytes from limit up to limit2, exclusive, and returns true when they are
     * well-formed UTF-8; a sequence cut off by limit2 yields false through partialCodePoint.
     */
    public static boolean isValidUtf8(byte[] bytes, int limit, int limit2) {
        byte b;
        while (limit < limit2 && bytes[limit] >= 0) {
            limit++;
        }
        if (limit >= limit2) {
            return true;
        }
        while (limit < limit2) {
            int i = limit + 1;
            byte b2 = bytes[limit];
            if (b2 < 0) {
                // Two-byte lead: leads below 0xC2 (-62) fail, which covers overlong forms and
                // stray continuation bytes, and the next byte must be a continuation byte (at most
                // -65).
                if (b2 < -32) {
                    if (i >= limit2) {
                        return false;
                    }
                    if (b2 < -62 || bytes[i] > -65) {
                        return false;
                    }
                    limit = i + 1;
                } else if (b2 < -16) {
                    if (i >= limit2 - 1) {
                        return partialCodePoint(bytes, i, limit2) == 0;
                    } else if ((b = bytes[i]) > -65 || (b2 == -32 && b < -96) || (b2 == -19 && b >= -96) || bytes[i + 1] > -65) {
                        return false;
                    } else {
                        limit = i + 2;
                    }
                } else if (i >= limit2 - 2) {
                    return partialCodePoint(bytes, i, limit2) == 0;
                } else if (bytes[i] > -65 || ((b2 << 28) + (bytes[i] + 112)) >> 30 != 0 || bytes[i + 1] > -65 || bytes[i + 2] > -65) {
                    return false;
                } else {
                    limit = i + 3;
                }
            } else {
                limit = i;
            }
        }
        return true;
    }
}
