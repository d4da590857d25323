/*
 * Implements Y0_2 on top of a u0_2 service and the X0_2 object in its K field, which the
 * constructor caches as delegate. Writes call straight into delegate or a component of the
 * service, stamping each with a time taken here. The two reads, W and d0, hand a task to the
 * service's E component along with an AtomicReference and then read whatever that task left in it.
 * Both reads refuse to run when E.A() or e_2.b() is true, logging a message and returning an empty
 * result instead of waiting.
 */
package app.analytics.bridge;

import android.os.Bundle;
import android.os.SystemClock;

import G2.A0_2;
import G2.P0_2;
import G2.S1_2;
import G2.U1_2;
import G2.X0_2;
import G2.X_2;
import G2.e1;
import G2.i1_2;
import G2.r0_2;
import G2.u0_2;

import b4.e_2;

import n2.y_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public final class AnalyticsServiceImpl extends AnalyticsBase {

    /**
     * Every method except a0, b0, e0 and n goes through this object.
     */
    public final X0_2 delegate;
    public final u0_2 service;

    public AnalyticsServiceImpl(final u0_2 service) {
        y_2.h(service);
        this.service = service;
        // Read once here, so methods using delegate do not see a later change to service.K; b0
        // reads service.K again on each call.
        X0_2 event = service.K;
        u0_2.k(event);
        this.delegate = event;
    }

    @Override
    public final List W(String origin, String prefix) {
        X0_2 event = this.delegate;

        u0_2 service = (u0_2) event.y;
        r0_2 executor = service.E;
        X_2 logger = service.D;
        u0_2.l(executor);

        // The two guards refuse the cases their log messages name, the analytics worker thread and
        // the main thread, and answer with an empty list rather than waiting.
        if (executor.A()) {
            u0_2.l(logger);
            logger.D.e("Cannot get conditional user properties from analytics worker thread");
            return new ArrayList(0);
        } else if (e_2.b()) {
            u0_2.l(logger);
            logger.D.e("Cannot get conditional user properties from main thread");
            return new ArrayList(0);
        } else {
            AtomicReference atomicReference = new AtomicReference();
            r0_2 executor2 = service.E;
            u0_2.l(executor2);
            // E receives the reference, 5000L, a label and an A0_2 task built from the delegate,
            // the reference, origin and prefix; the list is read only after E returns.
            executor2.E(atomicReference, 5000L, "get conditional user properties", new A0_2(event, atomicReference, origin, prefix));
            List list = (List) atomicReference.get();

            // A reference still null after E returns is logged as a timeout and answered with an
            // empty list.
            if (list == null) {
                u0_2.l(logger);
                logger.D.f(null, "Timed out waiting for get conditional user properties");
                return new ArrayList();
            } else {
                return U1_2.i0(list);
            }
        }
    }

    @Override
    public final void X(Bundle bundle) {
        X0_2 event = this.delegate;
        ((u0_2) event.y).I.getClass();
        // Uses wall-clock time from System.currentTimeMillis, unlike a0 and e0, which pass
        // SystemClock.elapsedRealtime.
        event.H(bundle, System.currentTimeMillis());
    }

    @Override
    public final int Z(String name) {
        X0_2 event = this.delegate;
        event.getClass();
        y_2.e(name);
        u0_2 component = (u0_2) event.y;
        component.getClass();
        // After passing the name to y_2.e, returns 25 whatever the name is; the service is
        // dereferenced but not queried.
        return 25;
    }

    @Override
    public final void a0(String name) {
        u0_2 component = this.service;
        G2.y_2 sessionTracker = component.L;
        u0_2.i(sessionTracker);
        component.I.getClass();
        // Passes the name with the monotonic time since boot to w on the service's L component; e0
        // does the same through v.
        sessionTracker.w(name, SystemClock.elapsedRealtime());
    }

    @Override
    public final void b0(String origin, String name, Bundle bundle) {
        X0_2 controller = this.service.K;
        u0_2.k(controller);
        controller.I(origin, name, bundle);
    }

    @Override
    public final void c0(String origin, String name, Bundle bundle) {
        X0_2 event = this.delegate;
        u0_2 component = (u0_2) event.y;
        component.I.getClass();
        // Both boolean flags are fixed to true, and the timestamp is wall-clock time taken at the
        // call.
        event.z(origin, name, bundle, true, true, System.currentTimeMillis());
    }

    @Override
    public final String d() {
        X0_2 event = this.delegate;
        u0_2 component = (u0_2) event.y;
        i1_2 tracker = component.J;
        u0_2.k(tracker);
        // d returns field b of J's current e1 and f returns field a of the same object; both give
        // null when J holds none.
        e1 info = tracker.A;
        if (info != null) {
            return info.b;
        }
        return null;
    }

    @Override
    public final Map d0(String origin, String prefix, boolean includeInternal) {
        X0_2 controller = this.delegate;

        final u0_2 component = (u0_2) controller.y;
        r0_2 executor = component.E;
        X_2 logger = component.D;
        u0_2.l(executor);

        Map map;
        if (executor.A()) {
            u0_2.l(logger);
            logger.D.e("Cannot get user properties from analytics worker thread");
            map = Collections.EMPTY_MAP;
        } else if (e_2.b()) {
            u0_2.l(logger);
            logger.D.e("Cannot get user properties from main thread");
            map = Collections.EMPTY_MAP;
        } else {
            AtomicReference atomicReference = new AtomicReference();
            r0_2 taskExecutor2 = component.E;
            u0_2.l(taskExecutor2);
            // Same wait pattern as W, with a P0_2 task that also receives includeInternal, which
            // the timeout log below reports.
            taskExecutor2.E(atomicReference, 5000L, "get user properties", new P0_2(controller, atomicReference, origin, prefix, includeInternal));
            List properties = (List) atomicReference.get();

            if (properties == null) {
                u0_2.l(logger);
                logger.D.f(includeInternal, "Timed out waiting for handle get user properties, includeInternal");
                map = Collections.EMPTY_MAP;
            } else {
                // Sized from the list and filled with each property's z as key and a() as value.
                t.e_2 result = new t.e_2(properties.size());
                Iterator iterator = properties.iterator();

                while(iterator.hasNext()) {
                    S1_2 property = (S1_2)iterator.next();
                    Object value = property.a();
                    // Properties whose a() is null are left out, so three properties with one null
                    // value give a map of two entries.
                    if (value != null) {
                        result.put(property.z, value);
                    }
                }

                map = result;
            }
        }

        return map;
    }

    @Override
    public final void e0(String name) {
        u0_2 component = this.service;
        G2.y_2 sessionTracker = component.L;
        u0_2.i(sessionTracker);
        component.I.getClass();
        sessionTracker.v(name, SystemClock.elapsedRealtime());
    }



    @Override
    public final String f() {
        X0_2 event = this.delegate;
        u0_2 component = (u0_2) event.y;
        i1_2 tracker = component.J;
        u0_2.k(tracker);
        e1 info = tracker.A;
        if (info != null) {
            return info.a;
        }
        return null;
    }

    @Override
    public final String i() {
        X0_2 event = this.delegate;
        // k returns exactly what i returns, since both read delegate.E.
        return (String) event.E.get();
    }

    @Override
    public final String k() {
        X0_2 event = this.delegate;
        return (String) event.E.get();
    }

    @Override
    public final long n() {
        u0_2 component = service;
        U1_2 utils = component.G;
        u0_2.j(utils);
        return utils.p0();
    }
}
