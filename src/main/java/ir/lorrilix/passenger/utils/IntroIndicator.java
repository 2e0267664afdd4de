/*
 * Draws one dot for each page of the ViewPager2 adapter, in dark grey for the current page and
 * light grey for the others. setViewPager registers a page callback that redraws on each
 * selection. The height is fixed and sets both dot size and spacing, with the row centred
 * horizontally.
 */
package ir.lorrilix.passenger.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * The intro pager's page dots: one per slide, the current one filled.
 */
public class IntroIndicator extends View {

    public ViewPager2 viewPager;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IntroIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager2 pager) {
        viewPager = pager;
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always 16dp whatever the parent asks for; only the width follows the
        // measure spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), (int) (16 * getResources().getDisplayMetrics().density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until a pager with an adapter is set.
        if (viewPager == null || viewPager.getAdapter() == null) return;
        int count = viewPager.getAdapter().getItemCount();
        // The radius is a quarter of the height and centres are three radii apart; at 16px height,
        // r is 4 and gap is 12.
        float r = getHeight() / 4f, gap = r * 3;
        // This centres the row; with 3 pages and a width of 300, x is (300 − 24) / 2 = 138, so the
        // centres are 138, 150 and 162.
        float x = (getWidth() - (count - 1) * gap) / 2;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == viewPager.getCurrentItem() ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(x + i * gap, getHeight() / 2f, r, paint);
        }
    }
}
