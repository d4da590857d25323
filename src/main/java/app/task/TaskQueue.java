/*
 * Clearable model that keeps entries in an ArrayStore and shares one static ModelFactory built
 * with argument 1. Clearing raises the first stored entry as a throwable when the store holds
 * anything. Otherwise it nulls the used slots and resets the size to zero.
 */
package app.task;

import text.StringUtils;

import factory.ModelFactory;

import model.ClearableModel;

import store.ArrayStore;

public class TaskQueue extends ClearableModel {
    public static final ModelFactory FACTORY = new ModelFactory(1);
    public final ArrayStore queue = new ArrayStore();

    @Override
    public final void clear() {
        // Size is read once before the check, so the loop below works on the count seen at entry.
        ArrayStore jVar = this.queue;
        int i2 = jVar.size;
        // A non-empty store fails on its first entry.
        if (i2 > 0) {
            throw StringUtils.toThrowable(jVar.values[0]);
        }
        Object[] objArr = jVar.values;
        for (int i10 = 0; i10 < i2; i10++) {
            objArr[i10] = null;
        }
        jVar.size = 0;
    }

    public TaskQueue() {
    }
}
