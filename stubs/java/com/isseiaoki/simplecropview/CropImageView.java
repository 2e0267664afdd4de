// Stand-in for SimpleCropView's CropImageView (com.isseiaoki.simplecropview), not served by
// Maven Central: an ImageView that keeps its bitmap, rotates it and crops its centre square.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CropImageView extends AppCompatImageView {

    public enum CropMode { SQUARE }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_270D(270);

        final int value;

        RotateDegrees(int value) {
            this.value = value;
        }
    }

    private Bitmap bitmap;
    private CropMode cropMode;
    /**
     * These values are only stored and never drawn; SimpleCropView's CropImageView paints its
     * overlay, frame, handles and guides with them.
     */
    private int minFrameSizeDp, overlayColor, frameColor, handleColor, guideColor;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
    }

    public void setMinFrameSizeInDp(int minDp) {
        minFrameSizeDp = minDp;
    }

    public void setOverlayColor(int color) {
        overlayColor = color;
    }

    public void setFrameColor(int color) {
        frameColor = color;
    }

    public void setHandleColor(int color) {
        handleColor = color;
    }

    public void setGuideColor(int color) {
        guideColor = color;
    }

    public void rotateImage(RotateDegrees degrees) {
        if (bitmap == null) return;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees.value);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    /** The largest centred square of the image. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) return null;
        // Always the centred square, whereas the library crops to the frame as the user has moved
        // or resized it.
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
    }
}
