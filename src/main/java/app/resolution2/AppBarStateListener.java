/*
 * Turns the app bar's scroll offset into a CollapseState and two fade values: the toolbar's own
 * title and subtitle fade in as the bar collapses, while the holder's three text views fade out.
 * onOffsetChanged computes the scrolled fraction and passes it to applyFadeColors, which writes
 * view alphas and text colors through the shared ToolbarHolder.
 */
package app.resolution2;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import kotlin.jvm.internal.Intrinsics;

public final class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {

    public final ToolbarHolder holder;
    /**
     * Starts as COLLAPSED before any offset arrives and is rewritten on every call that has a
     * nonzero range.
     */
    public CollapseState state;

    public AppBarStateListener(ToolbarHolder holder) {
        state = CollapseState.COLLAPSED;
        this.holder = holder;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        float totalRange = appBarLayout.getTotalScrollRange();
        // Guards the division below; a bar that cannot scroll leaves everything unchanged.
        if (totalRange == 0) return;

        int currentScroll = Math.abs(verticalOffset);

        if (currentScroll == 0) {
            if (state != CollapseState.EXPANDED) {
                state = CollapseState.EXPANDED;
            }
            applyFadeColors(0.0f, 1.0f);
        } else if (currentScroll >= totalRange) {
            if (state != CollapseState.COLLAPSED) {
                state = CollapseState.COLLAPSED;
            }
            applyFadeColors(1.0f, 0.0f);
        } else if (currentScroll > 0 && totalRange > currentScroll) {
            if (state != CollapseState.SCROLLING) {
                state = CollapseState.SCROLLING;
            }

            // Example: range 200 and offset -120 give fraction 0.6, title fraction 1 from clamp,
            // and alpha 1 - min(1.092, 1) = 0; offset -50 gives 0.25, title fraction 0 and alpha
            // 0.545.
            var fraction = currentScroll / totalRange;

            float titleFraction = clamp(fraction);

            // The 1.82 slope fades the text views out completely once fraction reaches about 0.55.
            float x = 1.82f * fraction;

            float alpha = 1 - Math.min(x, 1.0F);

            applyFadeColors(titleFraction, alpha);
        }

    }

    /**
     * Below 0.51 the result is 0, keeping the toolbar text hidden. From 0.51 up to 0.8 the value
     * is doubled up to at most 1, so 0.6 gives 1. From 0.8 onward it passes through unchanged.
     */
    private float clamp(float x){
        if(x < 0.51F){
            return 0f;
        }else {
            if(x >= 0.5F && x < 0.8F){
                var x2 = Math.min(x / 0.5F, 1.0F);
                return x2;
            }
            return x;
        }
    }


    public final void applyFadeColors(float fraction, float alpha) {

        View view = holder.collapsedTitleView;
        if (view != null) {
            view.setAlpha(alpha);
        }
        view = holder.expandedTitleView;
        if (view != null) {
            view.setAlpha(alpha);
        }
        view = holder.subtitleView;
        if (view != null) {
            view.setAlpha(alpha);
        }

        // Both colors and the toolbar must have been set by bindToolbar, or these null checks
        // throw.
        Integer titleColor = holder.titleColor;
        Intrinsics.checkNotNull(titleColor);
        // Keeps only the RGB bits of the title color; the alpha byte comes from fraction instead.
        int titleRgb = titleColor.intValue() & 0xffffff;
        // Fraction 1 gives 255 << 24, fully opaque, and 0.5 gives 127 << 24; callers pass values
        // from 0 to 1 so the byte stays valid.
        int alphaBits = (int)(fraction * (float)255) << 24;
        Integer subtitleColor = holder.subtitleColor;
        Intrinsics.checkNotNull(subtitleColor);
        int subtitleArgb = alphaBits | 0xffffff & subtitleColor.intValue();
        Toolbar toolbar = holder.toolbar;
        Intrinsics.checkNotNull(toolbar);
        toolbar.setTitleTextColor(titleRgb | alphaBits);
        Toolbar toolbar1 = holder.toolbar;
        Intrinsics.checkNotNull(toolbar1);
        toolbar1.setSubtitleTextColor(subtitleArgb);
    }
}
