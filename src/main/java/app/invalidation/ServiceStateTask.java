/*
 * A no-argument task whose tag picks the action. Tags 0 and 1 only touch owner and return
 * j5.k_2.a, and any other tag returns a Boolean computed from owner.a.
 */
package app.invalidation;

import B0.i;

public final class ServiceStateTask implements x5.a_2 {
    public final i owner;

    public ServiceStateTask(i owner, int tag) {
        this.tag = tag;
        this.owner = owner;
    }

    @Override
    public final Object a() {
        switch (this.tag) {
            case 0:
                this.owner.getClass();
                return j5.k_2.a;
            case 1:
                this.owner.getClass();
                return j5.k_2.a;
            default:
                i client = this.owner;
                // True unless l() is true and p() is false; for example, l() true and p() false
                // give false, while l() false gives true.
                return !client.a.l() || client.a.p();
        }
    }

    public final int tag;
}
