package ir.lorrilix.passenger.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

/**
 * Replaces the default typeface with a font from the assets ("name.ttf").
 */
public class FontUtils {

    public void overrideFont(Context context, String fontName) {
        try {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontName + ".ttf");
            Field field = Typeface.class.getDeclaredField("DEFAULT");
            field.setAccessible(true);
            field.set(null, typeface);
        } catch (Exception e) {
            // static final field: kept when the runtime refuses the write
        }
    }
}
