/*
 * Carries config, label and result between calls to Z_2.f. n stores the resumed value and hands
 * this object back to f.
 */
package app.invalidation;

import B0.Z_2;

public final class FlowContinuation extends p5.c_2 {
    public A0.c_2 config;
    public int label;
    public Object result;
    public final Z_2 owner;

    public FlowContinuation(Z_2 invalidationTracker, p5.c_2 continuation) {
        super(continuation);
        this.owner = invalidationTracker;
    }

    @Override
    public final Object n(Object obj) {
        this.result = obj;
        // Sets only the top bit and keeps the low bits, so a label of 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.f(this);
    }
}
