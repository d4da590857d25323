/*
 * Read-only list over a fixed array of enum constants, reached through position or identity. Size
 * and get come straight from the array. contains, indexOf and lastIndexOf look only at the slot
 * matching the argument's ordinal, so they take constant time.
 */
package collections.enums;

import java.io.Serializable;

import lists.BaseList;

import keys.KeyUriBuilder;

public final class EnumValueList extends BaseList implements EnumCollection, Serializable {
    public final Enum[] constants;

    /**
     * The array is kept as given. Lookups assume each constant sits at the index equal to its
     * ordinal.
     */
    public EnumValueList(Enum[] enumArr) {
        super(0);
        this.constants = enumArr;
    }

    @Override
    public final int getSize() {
        return this.constants.length;
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof Enum) {
            int ordinal = ((Enum) obj).ordinal();
            Enum[] enumArr = this.constants;
            // A lookup by ordinal replaces a scan: with constants [A, B, C], B has ordinal 1 and
            // enumArr[1] is B, so it is found. An ordinal outside the array gives null, which
            // matches no enum.
            Enum element = (ordinal < 0 || ordinal >= enumArr.length) ? null : enumArr[ordinal];
            if (element == obj) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object get(int i) {
        Enum[] enumArr = this.constants;
        int length = enumArr.length;
        // Any index outside 0 to size minus 1 throws, with a message built from the index and the
        // size. For example, index 5 on three constants throws.
        if (i < 0 || i >= length) {
            throw new IndexOutOfBoundsException(KeyUriBuilder.concat(i, length, "index: ", ", size: "));
        }
        return enumArr[i];
    }

    @Override
    public final int indexOf(Object obj) {
        // A non-enum argument is never present, so the answer is -1.
        if (!(obj instanceof Enum)) {
            return -1;
        }
        int ordinal = ((Enum) obj).ordinal();
        Enum[] enumArr = this.constants;
        Enum element = (ordinal < 0 || ordinal >= enumArr.length) ? null : enumArr[ordinal];
        if (element == obj) {
            return ordinal;
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        // This gives the same answer as indexOf, because only the ordinal's slot is ever checked.
        if (!(obj instanceof Enum)) {
            return -1;
        }
        int ordinal = ((Enum) obj).ordinal();
        Enum[] enumArr = this.constants;
        Enum element = (ordinal < 0 || ordinal >= enumArr.length) ? null : enumArr[ordinal];
        if (element == obj) {
            return ordinal;
        }
        return -1;
    }
}
