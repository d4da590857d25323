/*
 * One function object whose behaviour is chosen by kind. Kind 0 receives a Set and reads the
 * values held by an i client under that client's lock. Every other kind forwards a Throwable to a
 * d0_2 through l. Both paths return j5.k_2.a.
 */
package app.invalidation;

import B0.i;
import B0.o_2;
import I5.d0_2;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public final class InvalidationCallbackHandler extends y5.f_2 implements x5.l_2 {
    public final int kind;

    public InvalidationCallbackHandler(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags, int kind) {
        super(arity, receiver, owner, name, signature, flags, extraFlags);
        this.kind = kind;
    }

    @Override
    public final Object i(Object obj) {
        // Any kind other than 0, not just 1, takes the default branch, so the receiver z must be
        // an i for kind 0 and a d0_2 for every other kind.
        switch (this.kind) {
            case 0:
                Set set = (Set) obj;
                y5.g_2.e(set, "p0");
                i client = (i) this.z;
                ReentrantLock reentrantLock = client.d;
                // client.c is read only while client.d is held, and the finally block releases the
                // lock even if the read throws; the result is iterated after unlocking.
                reentrantLock.lock();
                Iterable observers;
                try {
                    observers = k5.i.a0(client.c.values());
                } finally {
                    reentrantLock.unlock();
                }
                Iterator iterator = observers.iterator();
                if (iterator.hasNext()) {
                    ((o_2) iterator.next()).getClass();
                    throw null;
                }
                return j5.k_2.a;
            default:
                Throwable cause = (Throwable) obj;
                ((d0_2) this.z).l(cause);
                return j5.k_2.a;
        }
    }
}
