/*
 * Recycler view that paints a CanvasRounder overlay over its rows, configured from the RoundedView
 * styleable with 12 as the second configure argument.
 */
package com.brabetra.pixels.ui.core.views;

import drawing.CanvasRounder;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.brabetra.pixels.R;

import kotlin.jvm.internal.Intrinsics;

public final class RoundedRecyclerView extends RecyclerView {
    public final CanvasRounder roundedBorder;
    public RoundedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.roundedBorder = new CanvasRounder(context);
        // btnStyleRounded is the default-style theme attribute, so a theme value fills in any
        // radius or color the layout does not set.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.RoundedView, R.attr.btnStyleRounded, 0);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(...)");

        // Index 1 gives the radius in pixels, default 38; index 0 gives the color, default
        // rounding_color.
        float dimension = obtainStyledAttributes.getDimension(1, 38.0f);
        int color = obtainStyledAttributes.getColor(0, context.getColor(R.color.rounding_color));
        CanvasRounder canvasRounder = this.roundedBorder;
        if (canvasRounder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRoundedBorder");
            throw null;
        }
        canvasRounder.configure(dimension, 12, color);
        // Recycled once both values are read; the array must not be used afterwards.
        obtainStyledAttributes.recycle();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Drawing after super puts the overlay over the rows; since RecyclerView.draw leads to
        // dispatchDraw, a full draw paints it once here and again in draw.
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
        // Painted again after the item decorations drawn over the children, so the overlay stays
        // on top of them.
        super.draw(canvas);
        CanvasRounder canvasRounder = this.roundedBorder;
        if (canvasRounder != null) {
            CanvasRounder.drawOn(canvasRounder, canvas);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mRoundedBorder");
            throw null;
        }
    }
}
