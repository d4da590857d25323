/*
 * Keeps config, tracker, label and result for the static Z_2.b. n stores the resumed value, sets
 * label's top bit and passes owner together with this back to b.
 */
package app.invalidation;

import B0.Z_2;

public final class ServiceContinuation extends p5.c_2 {
    public A0.c_2 config;
    public int label;
    public Object result;
    public Z_2 tracker;
    public final Z_2 owner;

    public ServiceContinuation(Z_2 owner, p5.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object n(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return Z_2.b(this.owner, this);
    }
}
