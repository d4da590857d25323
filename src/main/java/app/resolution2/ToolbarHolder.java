package app.resolution2;

import app.invalidation.FactoryProvider;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import n0.f_2;
import n0.w_2;

import y5.g_2;

/**
 * Holds the app bar views and colors, and adds or removes the offset listener as the observed
 * lifecycle changes.
 */
public final class ToolbarHolder implements f_2 {

    public AppBarLayout appBarLayout;
    public Integer subtitleColor;
    public Integer titleColor;
    public final j5.i offsetListener;
    public MaterialTextView collapsedTitleView;
    public MaterialTextView expandedTitleView;
    public MaterialTextView subtitleView;
    public MaterialToolbar toolbar;

    public ToolbarHolder() {
        FactoryProvider factory = new FactoryProvider(3, this);
        // The AppBarStateListener for this holder is obtained through offsetListener.getValue().
        // The same value is used for adding and for removing it.
        this.offsetListener = new j5.i(factory);
    }

    @Override
    public final void e(w_2 owner) {
        // appBarLayout must have been set by bindToolbar before any lifecycle callback runs.
        AppBarLayout barLayout = this.appBarLayout;
        g_2.b(barLayout);
        AppBarStateListener listener = (AppBarStateListener) this.offsetListener.getValue();
        // Removal is skipped when F is null.
        if (barLayout.F != null && listener != null) {
            barLayout.F.remove(listener);
        }
    }

    @Override
    public final void f(w_2 owner) {
    }

    @Override
    public final void i(w_2 owner) {
        AppBarLayout barLayout = appBarLayout;
        g_2.b(barLayout);
        AppBarStateListener listener = (AppBarStateListener) offsetListener.getValue();
        // Adds the listener every time this callback runs. The e and m callbacks take it off
        // again.
        barLayout.a(listener);
    }

    @Override
    public final void m(w_2 owner) {
        AppBarLayout barLayout = appBarLayout;
        g_2.b(barLayout);
        AppBarStateListener listener = (AppBarStateListener) offsetListener.getValue();
        if (barLayout.F != null && listener != null) {
            barLayout.F.remove(listener);
        }

        owner.i().f(this);
    }

    @Override
    public final void n(w_2 owner) {
    }

    @Override
    public final void t(w_2 owner) {

    }

}
