/*
 * Clips an ImageView to a rounded rectangle the size of the view, with 12 dp corners. The path is
 * rebuilt on every draw, so it follows size changes.
 */
package com.vr9.cv62.tvl.view.round;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn inside rounded corners.
 */
public class RoundImageView extends ImageView {
    /**
     * A single Path object, reset before each draw instead of being created anew in onDraw.
     */
    public final Path clip = new Path();
    public final float radius;

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp in pixels; a density of 3 gives 36 px.
        radius = 12 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        clip.addRoundRect(0, 0, getWidth(), getHeight(), radius, radius, Path.Direction.CW);
        // The clip is applied before super.onDraw, so the image content is cut. The background,
        // which View.draw paints before onDraw, is not clipped.
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
