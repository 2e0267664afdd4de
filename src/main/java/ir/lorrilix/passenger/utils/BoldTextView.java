/*
 * Text view that sends text given to setText(CharSequence, BufferType) through
 * AppUtils.normalizeText; the constructors only delegate.
 */
package ir.lorrilix.passenger.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import ir.lorrilix.passenger.utils.AppUtils;

public class BoldTextView extends SimpleTextView {

	public BoldTextView(Context context) {
		super(context);
	}

	public BoldTextView(Context context, boolean isRtl, boolean isBold) {
		super(context, isRtl, isBold);
	}

	public BoldTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setText(CharSequence text, TextView.BufferType type) {
		// Appending "" turns the CharSequence into a plain String, so any spans are dropped before
		// normalizing.
		super.setText(AppUtils.normalizeText(text + ""), type);
	}


}
