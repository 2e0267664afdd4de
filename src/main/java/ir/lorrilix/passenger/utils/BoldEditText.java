/*
 * Edit text whose font comes from bundled asset files; the isBold XML attribute picks the font
 * once in the constructor, and setBold can switch it later.
 */
package ir.lorrilix.passenger.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.resources.StyleableIds;

public class BoldEditText extends AppCompatEditText {

	public BoldEditText(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.obtainStyledAttributes(
						attrs, StyleableIds.BoldTextView, 0, 0);
		// A missing attribute defaults to true, which gives the Medium face; false gives Light.
		// The TypedArray is recycled only after the value is read.
		boolean bold = a.getBoolean(StyleableIds.BoldTextView_isBold, true);
		setBold(bold);
		a.recycle();
	}


	public void setBold(boolean value) {
		if (value) {
			setTypeface(Typeface.createFromAsset(getContext().getAssets(), "IRANSansMobile_Medium.ttf"));
		} else {
			setTypeface(Typeface.createFromAsset(getContext().getAssets(), "IRANSansMobile_Light.ttf"));
		}
	}
}
