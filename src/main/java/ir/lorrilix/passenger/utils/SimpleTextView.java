/*
 * Text view that applies one of two bundled asset fonts, bold or regular. When it is built from
 * XML, it also reads bold, RTL and four vector compound-drawable attributes from the BoldTextView
 * styleable. The XML constructor sets rtlSupport before calling setDrawableResources, because that
 * method reads it to decide whether to swap start and end drawables when AppUtils.isRtl() reports
 * a right-to-left layout.
 */
package ir.lorrilix.passenger.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import ir.lorrilix.passenger.utils.AppUtils;
import app.resources.StyleableIds;

public class SimpleTextView extends AppCompatTextView {

    /**
     * Read only by setDrawableResources, so changing it later does not move drawables that are
     * already set.
     */
    public boolean rtlSupport = false;


    public SimpleTextView(Context context) {
        super(context);
        applyDefaultFont();
    }

    /**
     * Sets rtlSupport but applies no drawables, so the flag only affects later
     * setDrawableResources calls.
     */
    public SimpleTextView(Context context, boolean isBold, boolean isRtl) {
        super(context);
        rtlSupport = isRtl;
        setBoldTypeface(isBold);
    }

    /**
     * Creates a new Typeface from assets on every call.
     */
    public void setBoldTypeface(boolean value) {
        if (value) {
            this.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "IRANSansMobile_Bold.ttf"));
        } else {
            this.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "IRANSansMobile.ttf"));
        }
    }

    public SimpleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray attributeArray = context.obtainStyledAttributes(
                attrs,
                StyleableIds.BoldTextView,
                0, 0);

        // Defaults to true, so XML instances are bold unless isBold is false, while the
        // one-argument constructor uses the regular font.
        boolean bold = attributeArray.getBoolean(StyleableIds.BoldTextView_isBold, true);
        rtlSupport = attributeArray.getBoolean(StyleableIds.BoldTextView_rtlsupport, false);

        // A resource id of 0 means the attribute is absent, and that side gets no drawable.
        int endDrawable = attributeArray.getResourceId(StyleableIds.BoldTextView_endDrawableSvg, 0);
        int topDrawable = attributeArray.getResourceId(StyleableIds.BoldTextView_topDrawableSvg, 0);
        int startDrawable = attributeArray.getResourceId(StyleableIds.BoldTextView_startDrawableSvg, 0);
        int bottomDrawable = attributeArray.getResourceId(StyleableIds.BoldTextView_bottomDrawableSvg, 0);

        setDrawableResources(startDrawable, topDrawable, endDrawable, bottomDrawable);

        this.setBoldTypeface(bold);
        // Called after all attribute reads, because the TypedArray must not be used once recycled.
        attributeArray.recycle();
    }

    /**
     * Returns null for id 0, which setCompoundDrawablesWithIntrinsicBounds treats as no drawable
     * on that side.
     */
    public final VectorDrawableCompat loadVectorDrawable(int id) {
        VectorDrawableCompat vectorDrawableCompat = null;

        if (id != 0) {
            vectorDrawableCompat = VectorDrawableCompat.create(getResources(), id, null);
        }
        return vectorDrawableCompat;
    }

    public void applyDefaultFont() {
        this.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "IRANSansMobile.ttf"));
    }

    public void setDrawableResources(int start, int top, int end, int bottom) {
        try {
            // The swap happens only when the view opted in and the layout is right-to-left.
            if (rtlSupport) {
                // Swap start and end drawables for right-to-left layouts
                int tmpStart = start;
                int tmpEnd = end;
                if (AppUtils.isRtl()) {
                    start = tmpEnd;
                    end = tmpStart;
                }
            }
            // These parameters are left, top, right and bottom, so after the swap an RTL view
            // shows the start resource on the right.
            setCompoundDrawablesWithIntrinsicBounds(loadVectorDrawable(start)
                    , loadVectorDrawable(top)
                    , loadVectorDrawable(end)
                    , loadVectorDrawable(bottom));
        } catch (Throwable e) {
            // Any failure, such as an id that is not a vector, is only printed, and this call then
            // sets no drawables.
            e.printStackTrace();
        }
    }
}
