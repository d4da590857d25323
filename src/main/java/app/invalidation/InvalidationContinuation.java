/*
 * Keeps receiver, savedArray, label and result for P_2.a between calls. n records the resumed
 * value, sets label's top bit and calls a again with a null first argument and this object.
 */
package app.invalidation;

import B0.P_2;

public final class InvalidationContinuation extends p5.c_2 {
    public P_2 receiver;
    public int[] savedArray;
    public int label;
    public Object result;
    public final P_2 owner;

    public InvalidationContinuation(P_2 owner, n5.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object n(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.a(null, this);
    }
}
