/*
 * Nested scroll view that paints a CanvasRounder overlay over its content and ignores anything
 * thrown while resizing. It is configured from the RoundedView styleable with 3 as the second
 * configure argument, where the sibling views pass 12.
 */
package com.brabetra.pixels.ui.core.views;

import drawing.CanvasRounder;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import com.brabetra.pixels.R;

import kotlin.jvm.internal.Intrinsics;

public final class RoundedTopNestedScrollView extends NestedScrollView {
    public final CanvasRounder roundedBorder;
    public RoundedTopNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.roundedBorder = new CanvasRounder(context);

        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.RoundedView, 0, 0);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(...)");

        // Index 1 gives the radius in pixels, default 38; index 0 gives the color, default
        // rounding_color. No default style attribute is used, so only the layout's own values or
        // these defaults apply.
        float dimension = obtainStyledAttributes.getDimension(1, 38.0f);
        int color = obtainStyledAttributes.getColor(0, context.getColor(R.color.rounding_color));
        CanvasRounder canvasRounder = this.roundedBorder;
        if (canvasRounder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRoundedBorder");
            throw null;
        }
        canvasRounder.configure(dimension, 3, color);
        // Recycled after both reads; the array must not be used afterwards.
        obtainStyledAttributes.recycle();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // The overlay is drawn after the scrolled child, so it stays above the content.
        super.dispatchDraw(canvas);
        CanvasRounder canvasRounder = this.roundedBorder;
        if (canvasRounder != null) {
            CanvasRounder.drawOn(canvasRounder, canvas);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mRoundedBorder");
            throw null;
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // View.draw calls dispatchDraw, so a full draw paints the overlay twice, the last pass
        // above the foreground and scrollbars.
        super.draw(canvas);
        CanvasRounder canvasRounder = this.roundedBorder;
        if (canvasRounder != null) {
            CanvasRounder.drawOn(canvasRounder, canvas);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mRoundedBorder");
            throw null;
        }
    }

    @Override
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        // Any throwable from the superclass resize is swallowed, so a failed resize leaves the
        // view in whatever state super reached instead of ending the layout pass with an
        // exception.
        try {
            super.onSizeChanged(i, i2, i3, i4);
        } catch (Throwable unused) {
        }
    }
}
