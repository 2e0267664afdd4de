/*
 * Auto-complete text field that sets the regular font from the bundled assets once, in its only
 * constructor.
 */
package ir.lorrilix.passenger.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class CustomAutoCompleteTextView extends AppCompatAutoCompleteTextView {

	public CustomAutoCompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeface(Typeface.createFromAsset(getContext().getAssets(), "IRANSansMobile.ttf"));
	}
}
