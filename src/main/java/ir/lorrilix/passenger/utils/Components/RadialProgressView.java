/*
 * A view that draws a 270-degree arc and keeps turning it. The arc's diameter is size in dp, and
 * the stroke width counts toward the measured size. Each onDraw advances the start angle by 6
 * degrees and asks for another frame while the view is VISIBLE, so the spinning needs no separate
 * animator.
 */
package ir.lorrilix.passenger.utils.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import ir.lorrilix.passenger.utils.AppUtils;

/**
 * A spinning arc, drawn centred in the view; size and stroke are in dp.
 */
public class RadialProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Diameter in dp; it is converted on every measure and draw, so a density change needs no
     * extra step.
     */
    private int size = 40;
    private boolean useCenter;
    private float angle;

    public RadialProgressView(Context context) {
        this(context, null);
    }

    public RadialProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The default stroke is 3dp, changed through setStrokeSize.
        paint.setStrokeWidth(AppUtils.dp(3));
    }

    public void setSize(int value) {
        size = value;
        requestLayout();
        invalidate();
    }

    public void setStrokeSize(int value) {
        paint.setStrokeWidth(AppUtils.dp(value));
        // requestLayout is needed because the stroke width is part of the size onMeasure reports.
        requestLayout();
        invalidate();
    }

    public void setProgressColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setFill(boolean fill) {
        // With FILL and useCenter set, the arc is drawn as a filled wedge rather than a line.
        paint.setStyle(fill ? Paint.Style.FILL : Paint.Style.STROKE);
        invalidate();
    }

    public void setUseCenter(boolean value) {
        useCenter = value;
        invalidate();
    }

    /**
     * wrap_content measures to the arc's own size plus the stroke and padding; an exact or
     * at-most size from the parent still bounds it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With size 40 at density 2 and a 6px stroke, own is 80 + 6 = 86, and the padding is added
        // on each axis.
        int own = AppUtils.dp(size) + (int) Math.ceil(paint.getStrokeWidth());
        int width = resolveSize(own + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(own + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = AppUtils.dp(size) / 2f;
        // The square is centred on the whole view, not on its padded area.
        rect.set(getWidth() / 2f - half, getHeight() / 2f - half, getWidth() / 2f + half, getHeight() / 2f + half);
        canvas.drawArc(rect, angle, 270, useCenter, paint);
        // At 6 degrees a frame, a full turn takes 60 frames.
        angle = (angle + 6) % 360;
        // Redrawing stops once the view is not VISIBLE, and only a later invalidate starts it
        // again.
        if (getVisibility() == VISIBLE)
            postInvalidateOnAnimation();
    }
}
