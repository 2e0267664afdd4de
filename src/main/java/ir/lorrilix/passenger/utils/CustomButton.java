/*
 * Button whose font is chosen by the isBold attribute, which defaults to true, and can be switched
 * later through setBold: true loads the Bold asset, false the regular one.
 */
package ir.lorrilix.passenger.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import app.resources.StyleableIds;

public class CustomButton extends AppCompatButton {


    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(
                attrs, StyleableIds.CustomButton, 0, 0);
        boolean bold = a.getBoolean(StyleableIds.CustomButton_isBold, true);
        setBold(bold);
        // Recycling returns the TypedArray for reuse, so it must come after every read from it.
        a.recycle();
    }


    public void setBold(boolean value) {
        if (value) {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "IRANSansMobile_Bold.ttf"));
        } else {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "IRANSansMobile.ttf"));
        }
    }
}
