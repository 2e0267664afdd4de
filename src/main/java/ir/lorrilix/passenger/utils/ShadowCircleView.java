/*
 * ImageView whose background is a coloured circle with a shadow. supportsElevation always returns
 * true, so the constructor uses an oval ShapeDrawable raised by a 4 dp elevation. When it is
 * false, ShadowOvalShape paints the shadow itself on a software layer with padding, and onMeasure
 * enlarges the view by the shadow radius on each side. onAnimationStart and onAnimationEnd forward
 * to an optional listener.
 */
package ir.lorrilix.passenger.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

public class ShadowCircleView extends ImageView {

    public Animation.AnimationListener animationListener;
    /**
     * Shadow blur of 3.5 dp in pixels, used for the padding, the extra measured size and the drawn
     * ring; for example, 7 px at density 2.
     */
    public int shadowRadius;

    public ShadowCircleView(Context context, int color, float shadowSize) {
        super(context);
        ShapeDrawable circle;
        float density = getContext().getResources().getDisplayMetrics().density;

        // Diameter in pixels is twice shadowSize in dp; for example, shadowSize 20 at density 2
        // gives 80 px.
        int diameter = (int) (shadowSize * density * 2);
        // The shadow falls 1.75 dp below the circle and is not shifted sideways.
        int shadowYOffset = (int) (density * 1.75F);
        int shadowXOffset = (int) (density * 0.0F);
        shadowRadius = (int) (density * 3.5F);

        if (supportsElevation()){
            circle = new ShapeDrawable(new OvalShape());
            ViewCompat.setElevation(this, 4 * density);
        }
        else{
            // This branch runs only when supportsElevation returns false.
            ShadowOvalShape oval = new ShadowOvalShape(shadowRadius, diameter);
            circle = new ShapeDrawable(oval);
            // A software layer lets the paint's shadow layer show on this shape.
            ViewCompat.setLayerType(this, View.LAYER_TYPE_SOFTWARE, circle.getPaint());
            circle.getPaint().setShadowLayer(shadowRadius, shadowXOffset, shadowYOffset, 503316480);
            int padding = shadowRadius;
            // Padding by the shadow radius keeps the image inside the shadow ring.
            setPadding(padding, padding, padding, padding);
        }
        // Either path sets the fill colour on the drawable's paint, which setBackgroundColor later
        // changes.
        circle.getPaint().setColor(color);
        setBackgroundDrawable(circle);

    }

    /**
     * @return True if elevation is used instead of a drawn shadow
     */
    public final boolean supportsElevation(){
        return true;
    }

    public void setAnimationListener(Animation.AnimationListener listener) {
        this.animationListener = listener;
    }

    /**
     * The listener receives the view's current animation, which may be null.
     */
    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        if (animationListener != null) {
            animationListener.onAnimationEnd(getAnimation());
        }
    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        if (animationListener != null) {
            animationListener.onAnimationStart(getAnimation());
        }
    }
    /**
     * Example: with shadowRadius 7 px, an 80 px measurement becomes 94 px when the drawn shadow is
     * used.
     */
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!supportsElevation()){
            setMeasuredDimension(getMeasuredWidth() + shadowRadius * 2, getMeasuredHeight() + shadowRadius * 2);
        }
    }

    /**
     * Recolours the circle's paint instead of replacing the background, so the shape and shadow
     * stay; it does nothing when the background is not a ShapeDrawable.
     */
    public void setBackgroundColor(int color) {
        if (getBackground() instanceof ShapeDrawable){
            ((ShapeDrawable) getBackground()).getPaint().setColor(color);
        }
    }

    /**
     * Inner class so that draw can read the enclosing view's width and height.
     */
    public class ShadowOvalShape extends OvalShape {
        public int shadowRadius;
        public RadialGradient gradient;
        public Paint shadowPaint;
        public int circleDiameter;

        public ShadowOvalShape(int shadowRadius, int circlediameter) {
            this.shadowRadius = shadowRadius;
            this.circleDiameter = circlediameter;
            shadowPaint = new Paint();
            // Radial gradient from diameter/2 with radius shadowRadius, fading to transparent;
            // CLAMP keeps the edge colour beyond that radius.
            gradient = new RadialGradient(circleDiameter / 2, circleDiameter / 2, shadowRadius, new int[]{1023410176, Color.TRANSPARENT}, null, Shader.TileMode.CLAMP);
            shadowPaint.setShader(gradient);        }

        /**
         * Draws the shadow disc first and the fill on top of it, so only a ring of shadow shows;
         * with diameter 80 and shadowRadius 7 the radii are 47 and 40, both centred in the view.
         */
        @Override
        public void draw(Canvas canvas, Paint paint) {
            int viewWidth = ShadowCircleView.this.getWidth();
            int viewHeight = ShadowCircleView.this.getHeight();
            canvas.drawCircle(viewWidth/2, viewHeight/2, (float) (circleDiameter / 2 + shadowRadius), shadowPaint);
            canvas.drawCircle(viewWidth/2, viewHeight/2, (float) (circleDiameter / 2), paint);
        }
    }
}
