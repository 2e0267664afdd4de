/*
 * Edit text that uses the Light font from assets and sends text given to setText(CharSequence,
 * BufferType) through AppUtils.normalizeText. The constructor reads the isBold attribute from the
 * BoldTextView styleable and passes it to setBold, which loads the Light face for either value.
 */
package ir.lorrilix.passenger.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import app.resources.StyleableIds;
import ir.lorrilix.passenger.utils.AppUtils;

public class CustomeEditText extends AppCompatEditText {

    public CustomeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(
                attrs, StyleableIds.BoldTextView, 0, 0);
        boolean bold = a.getBoolean(StyleableIds.BoldTextView_isBold, true);
        setBold(bold);
        a.recycle();
    }

    public void setBold(boolean value) {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "IRANSansMobile_Light.ttf"));
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Appending "" turns the text into a plain String before normalizing, so spans are not
        // kept.
        super.setText(AppUtils.normalizeText(text + ""), type);
    }
}
