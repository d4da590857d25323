/*
 * Keeps the table names, index, count, current table name and InvalidationRunner for the static
 * Z_2.d. n stores the resumed value, sets label's top bit and calls d with owner, null and 0.
 */
package app.invalidation;

import B0.Z_2;

public final class TableNamesContinuation extends p5.c_2 {
    public int count;
    public int index;
    public InvalidationRunner invalidator;
    public int label;
    public Object result;
    public String tableName;
    public String[] tableNames;
    public final Z_2 owner;

    public TableNamesContinuation(Z_2 owner, p5.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object n(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return Z_2.d(this.owner, null, 0, this);
    }
}
