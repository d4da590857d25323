/*
 * Frame layout that paints a rounding overlay from a CanvasRounder on top of its content. It takes
 * the radius and color from the RoundedView styleable and passes the value 12 as the second
 * configure argument.
 */
package com.brabetra.pixels.ui.core.views;

import drawing.CanvasRounder;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brabetra.pixels.R;

import kotlin.jvm.internal.Intrinsics;

public final class RoundedBottomFrameLayout extends FrameLayout {
    public final CanvasRounder canvasRounder;

    public RoundedBottomFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // attributeSet must not be null; the check throws NullPointerException naming attrs.
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");

        this.canvasRounder = new CanvasRounder(context);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.RoundedView, 0, 0);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(...)");

        // Index 1 is read as a dimension in pixels with 38 as the default; index 0 is read as a
        // color defaulting to rounding_color.
        float dimension = obtainStyledAttributes.getDimension(1, 38.0f);
        int color = obtainStyledAttributes.getColor(0, context.getColor(R.color.rounding_color));
        CanvasRounder canvasRounder = this.canvasRounder;
        if (canvasRounder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("canvasRounder");
            throw null;
        }
        canvasRounder.configure(dimension, 12, color);
        // The typed array goes back to the pool here and must not be read afterwards.
        obtainStyledAttributes.recycle();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // The overlay is painted after the children, so it covers them.
        super.dispatchDraw(canvas);
        CanvasRounder canvasRounder = this.canvasRounder;
        if (canvasRounder != null) {
            CanvasRounder.drawOn(canvasRounder, canvas);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("canvasRounder");
            throw null;
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // View.draw itself calls dispatchDraw, so a full draw paints the overlay twice, the second
        // time above the foreground and scrollbars too.
        super.draw(canvas);
        CanvasRounder canvasRounder = this.canvasRounder;
        if (canvasRounder != null) {
            CanvasRounder.drawOn(canvasRounder, canvas);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("canvasRounder");
            throw null;
        }
    }
}
