/*
 * Class initialization only references libcore.io.Memory's class literal; FLAG_NULL is zero.
 */
package app.message;

import libcore.io.Memory;

public abstract class MemoryUtil {
    public static final int FLAG_NULL = 0;

    static {
        Class memory = Memory.class;
    }
}
