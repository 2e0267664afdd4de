/*
 * Number picker that applies the Bold font from assets to both its text input and the paint that
 * draws the wheel. It does this in the constructor by reading NumberPicker's private mInputText
 * and mSelectorWheelPaint fields through reflection. Each reflection failure is caught and
 * printed, and the picker keeps its default font.
 */
package ir.lorrilix.passenger.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.NumberPicker;

import java.lang.reflect.Field;

public class CustomNumberPicker extends NumberPicker {

	public CustomNumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);

		Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "IRANSansMobile_Bold.ttf");

		// NumberPicker has no typeface setter, so the font is applied to its private fields via reflection
		try {
			try {
				Class<?> Clazz = null;
				Clazz = Class.forName("android.widget.NumberPicker");

				Field inputTextField  = Clazz.getDeclaredField("mInputText");
				Field selectorWheelPaintField = Clazz.getDeclaredField("mSelectorWheelPaint");

				inputTextField.setAccessible(true);
				selectorWheelPaintField.setAccessible(true);

				// Both fields are set in one block, so an access failure on the first also leaves
				// the wheel paint unchanged.
				try {
					((EditText) inputTextField.get(this))
							.setTypeface(typeface);

					((Paint) selectorWheelPaintField.get(this))
							.setTypeface(typeface);
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}

			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}

		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

}
