package drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

/**
 * Rounds chosen corners of a view by painting, over what the view drew, the part of each corner
 * square that lies outside a quarter circle, in the colour of what lies behind the view.
 * Corner flags: 1 top left, 2 top right, 4 bottom left, 8 bottom right.
 */
public final class CanvasRounder {
    public static final int TOP_LEFT = 1;
    public static final int TOP_RIGHT = 2;
    public static final int BOTTOM_LEFT = 4;
    public static final int BOTTOM_RIGHT = 8;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final Rect bounds = new Rect();
    private float radius;
    private int cornerFlags;

    public CanvasRounder(Context context) {
        paint.setStyle(Paint.Style.FILL);
    }

    /** Sets the corner radius in pixels, the corners to round and the colour painted outside them. */
    public void configure(float radius, int cornerFlags, int color) {
        this.radius = radius;
        this.cornerFlags = cornerFlags;
        paint.setColor(color);
    }

    /** Paints the configured corners over the visible part of the canvas. */
    public static void drawOn(CanvasRounder rounder, Canvas canvas) {
        if (rounder.cornerFlags == 0 || rounder.radius <= 0f || !canvas.getClipBounds(rounder.bounds)) {
            return;
        }
        Rect b = rounder.bounds;
        float r = rounder.radius;
        Path path = rounder.path;
        path.reset();
        if ((rounder.cornerFlags & TOP_LEFT) != 0) {
            addCorner(path, b.left, b.top, b.left + r, b.top + r, r, 180f);
        }
        if ((rounder.cornerFlags & TOP_RIGHT) != 0) {
            addCorner(path, b.right, b.top, b.right - r, b.top + r, r, 270f);
        }
        if ((rounder.cornerFlags & BOTTOM_LEFT) != 0) {
            addCorner(path, b.left, b.bottom, b.left + r, b.bottom - r, r, 90f);
        }
        if ((rounder.cornerFlags & BOTTOM_RIGHT) != 0) {
            addCorner(path, b.right, b.bottom, b.right - r, b.bottom - r, r, 0f);
        }
        canvas.drawPath(path, rounder.paint);
    }

    // One corner: from the corner point along both edges to where the arc around (cx, cy) meets
    // them, closed by that arc.
    private static void addCorner(Path path, float x, float y, float cx, float cy, float r, float startAngle) {
        path.moveTo(x, y);
        path.arcTo(cx - r, cy - r, cx + r, cy + r, startAngle, 90f, false);
        path.close();
    }
}
