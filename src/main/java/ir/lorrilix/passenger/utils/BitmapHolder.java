/*
 * Keeps one Bitmap in a static field that all callers share.
 */
package ir.lorrilix.passenger.utils;

import android.graphics.Bitmap;

public abstract class BitmapHolder {
    /**
     * Starts null until some caller assigns a Bitmap.
     */
    static public Bitmap cachedBitmap = null;
}
