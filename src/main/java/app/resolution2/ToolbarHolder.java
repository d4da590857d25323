/*
 * Holds the collapsing toolbar's views and colors for AppBarStateListener and ties that listener's
 * registration to a lifecycle. BaseToolbarActivity.bindToolbar fills the fields, then adds this
 * object as an observer; onResume attaches the lazily built listener to the app bar, and onPause
 * and onDestroy detach it, with onDestroy also unregistering the observer.
 */
package app.resolution2;

import app.invalidation.FactoryProvider;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class ToolbarHolder implements DefaultLifecycleObserver {

    public AppBarLayout appBarLayout;
    public Integer subtitleColor;
    public Integer titleColor;
    /**
     * Built by the FactoryProvider on the first getValue and reused after, so add and remove
     * target the same listener object.
     */
    public final Lazy offsetListener;
    public MaterialTextView collapsedTitleView;
    public MaterialTextView expandedTitleView;
    public MaterialTextView subtitleView;
    public MaterialToolbar toolbar;

    public ToolbarHolder() {
        FactoryProvider factory = new FactoryProvider(3, this);
        this.offsetListener = LazyKt.lazy(factory);
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        AppBarLayout barLayout = this.appBarLayout;
        // appBarLayout must be set by bindToolbar before any callback that touches it, or this
        // check throws.
        Intrinsics.checkNotNull(barLayout);
        AppBarStateListener listener = (AppBarStateListener) this.offsetListener.getValue();
        // Removal is skipped when the listener was never created.
        if (listener != null) {
            barLayout.removeOnOffsetChangedListener(listener);
        }
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        AppBarLayout barLayout = appBarLayout;
        Intrinsics.checkNotNull(barLayout);
        AppBarStateListener listener = (AppBarStateListener) offsetListener.getValue();
        // Adds the listener every time this callback runs. onPause and onDestroy take it off
        // again.
        barLayout.addOnOffsetChangedListener(listener);
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        AppBarLayout barLayout = appBarLayout;
        Intrinsics.checkNotNull(barLayout);
        AppBarStateListener listener = (AppBarStateListener) offsetListener.getValue();
        if (listener != null) {
            barLayout.removeOnOffsetChangedListener(listener);
        }

        // Unregistering drops the lifecycle's reference to this holder once the owner is
        // destroyed.
        owner.getLifecycle().removeObserver(this);
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {

    }

}
