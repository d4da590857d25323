/*
 * Arguments and return values pass through untouched, with no copying, caching or thread checks,
 * so each call behaves just as the wrapped Y0_2 does.
 */
package app.analytics.bridge;

import G2.Y0_2;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/*
 * Alternative analytic that simply forwards everything to an existing analytic.
 */
public final class ForwardingAnalytics extends AnalyticsBase {

    /**
     * Not null-checked; a null delegate only shows up as a NullPointerException on the first
     * forwarded call.
     */
    public final Y0_2 delegate;

    /**
     * Any Y0_2 works here, an AnalyticsServiceImpl or another ForwardingAnalytics included, since
     * the field is typed by the interface.
     */
    public ForwardingAnalytics(Y0_2 delegate){
        this.delegate = delegate;
    }

    @Override
    public final List W(String origin, String prefix) {
        return delegate.W(origin, prefix);
    }

    @Override
    public final void X(Bundle bundle) {
        delegate.X(bundle);
    }

    @Override
    public final int Z(String name) {
        return delegate.Z(name);
    }

    @Override
    public final void a0(String name) {
        delegate.a0(name);
    }

    @Override
    public final void b0(String origin, String name, Bundle bundle) {
        delegate.b0(origin, name, bundle);
    }

    @Override
    public final void c0(String origin, String name, Bundle bundle) {
        delegate.c0(origin, name, bundle);
    }

    @Override
    public final String d() {
        return delegate.d();
    }

    @Override
    public final Map d0(String origin, String prefix, boolean includeInternal) {
        return delegate.d0(origin, prefix, includeInternal);
    }

    @Override
    public final void e0(String name) {
        delegate.e0(name);
    }

    @Override
    public final String f() {
        return delegate.f();
    }

    @Override
    public final String i() {
        return delegate.i();
    }

    @Override
    public final String k() {
        return delegate.k();
    }

    @Override
    public final long n() {
        return delegate.n();
    }

}
