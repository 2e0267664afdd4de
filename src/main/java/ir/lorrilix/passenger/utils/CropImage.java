/*
 * Activity that loads the image file named by the "crop" intent extra, shrinks it to fit memory,
 * and lets the user rotate it and crop it to a square. loadBitmap reads the image bounds first,
 * then decodes at a power-of-two sample size. It uses the contentResolver that onCreate sets, so
 * onCreate must run before loading. The crop button stores the result in the static
 * BitmapHolder.cachedBitmap and finishes with result code 2, leaving the returned Intent empty.
 */
package ir.lorrilix.passenger.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.isseiaoki.simplecropview.CropImageView;

import app.resources.ColorResources;
import app.resources.LayoutResources;
import app.resources.ViewIds;
import ir.lorrilix.passenger.application.App;

import java.io.File;
import java.io.InputStream;

public class CropImage extends Activity {

	/**
	 * Path taken from the "crop" extra; it is set only when that extra is present.
	 */
	public String filePath;
	/**
	 * Largest side, in pixels, allowed before loadBitmap downsamples.
	 */
	public final int maxSize = 500;
	public ContentResolver contentResolver;

	/**
	 * Returns null if the file cannot be opened or decoded; a message is shown when reading fails.
	 */
	public Bitmap  loadBitmap(String filename) {
		InputStream is = null;
		Uri         uri = pathToUri(filename);
		Bitmap      bitmap = null;
		try {
			is = contentResolver.openInputStream(uri);
			BitmapFactory.Options dbo = new BitmapFactory.Options();
			// A bounds-only decode fills outWidth and outHeight without allocating pixels. The
			// stream is consumed, so it is closed here and reopened for the real decode.
			dbo.inJustDecodeBounds = true;
			try {
				BitmapFactory.decodeStream(is, null, dbo);
			} finally {
				is.close();
			}

			// Downsample by a power of two when the image is too large or would use over a quarter of the heap
			long maxMemory = Runtime.getRuntime().maxMemory();
			// Example: a 256 MB heap limit gives a 64 MB budget. Width times height times 4
			// estimates the bytes needed at four bytes per pixel.
			int  budget    = (int) ((maxMemory / 100L) * 25L);
			int  scale     = 1;
			if (dbo.outHeight > maxSize || dbo.outWidth > maxSize || (dbo.outWidth * dbo.outHeight * 4) > budget) {
				// Example: a 2000x1500 image gives 500/2000 = 0.25, and log(0.25)/log(0.5) = 2, so
				// scale = 2^2 = 4 and the decode is about 500x375. A 1200-pixel longest side gives
				// 1.26, which rounds up to 2 and also yields scale 4.
				scale =
						(int) Math.pow(
								2.0,
								(int) Math.ceil(
										Math.log(
												maxSize / (double) Math.max(dbo.outHeight, dbo.outWidth)
										) / Math.log(0.5)
								)
						);
			}

			dbo = new BitmapFactory.Options();
			dbo.inSampleSize = scale;

			is = contentResolver.openInputStream(uri);
			try {
				dbo.inJustDecodeBounds = false;
				bitmap = BitmapFactory.decodeStream(is, null, dbo);
			} catch (Exception e) {
				App.getInstance().showMessage("حجم عکس زیاد می باشد", this);
			} finally {
				is.close();
			}
		} catch (Exception ignored) {
			Toast.makeText(this, "فایل عکس قابل خواندن نیست", Toast.LENGTH_LONG).show();
		}
		return bitmap;
	}

	public final Uri pathToUri(String filename) {
		return Uri.fromFile(new File(filename));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.contentResolver = getContentResolver();
		setContentView(LayoutResources.crop_image_layout);
		final CropImageView cropImageView = (CropImageView) findViewById(ViewIds.cropImageView);
		ImageView           rotateLeft    = (ImageView) findViewById(ViewIds.crop_rotate_left);
		ImageView           rotateRight   = (ImageView) findViewById(ViewIds.crop_rotate_right);
		Intent              data          = getIntent();
		// Without the "crop" extra, the layout is shown with no image and no button listeners.
		if (getIntent().hasExtra("crop")) {
			filePath = data.getExtras().getString("crop");
			Bitmap bitmap = loadBitmap(filePath);
			// An unreadable or undecodable file ends the activity at once.
			if (bitmap == null) {
				finish();
				return;
			}
			cropImageView.setImageBitmap(bitmap);
			cropImageView.setCropMode(CropImageView.CropMode.SQUARE);

			cropImageView.setMinFrameSizeInDp(200);
			cropImageView.setBackgroundColor(0xFFFFFFFB);
			cropImageView.setOverlayColor(0xAA1C1C1C);
			cropImageView.setFrameColor(getResources().getColor(ColorResources.textNormalColor));
			cropImageView.setHandleColor(getResources().getColor(ColorResources.textNormalColor));
			cropImageView.setGuideColor(getResources().getColor(ColorResources.guide));

			ImageView cropButton = (ImageView) findViewById(ViewIds.crop_button);
			cropButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bitmap output = null;
					try {
						output = cropImageView.getCroppedBitmap();
						// The cropped bitmap is handed over through this static field, not through
						// the result Intent.
						BitmapHolder.cachedBitmap = output;
						Intent intent = new Intent();
						setResult(2, intent);
						finish();
					} catch (OutOfMemoryError oe) {
						Toast.makeText(CropImage.this, "حجم عکس زیاد می باشد", Toast.LENGTH_LONG).show();
					}
				}
			});
			rotateRight.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_270D);
				}
			});
			rotateLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
				}
			});
		}

	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
