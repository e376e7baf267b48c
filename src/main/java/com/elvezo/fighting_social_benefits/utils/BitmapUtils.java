/*
 * Loads image files into bitmaps and stretches bitmaps to exact target dimensions. Decoding opens
 * a stream on the path and passes it to the platform decoder with optional options. It returns
 * null instead of throwing when the file is absent or memory runs out. decodeFileScaled feeds that
 * result into scaleBitmap, which passes a null bitmap through as null.
 */
package com.elvezo.fighting_social_benefits.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class BitmapUtils {

	public static Bitmap decodeFile(String pathName) {
		return decodeFile(pathName, null);

	}

	static Bitmap cache = null;
	public static Bitmap decodeFile(String pathName, BitmapFactory.Options opts) {
		FileInputStream fis = null;
		Bitmap bitmap = null;
		try {
			File pic = new File(pathName);
			fis = new FileInputStream(pic);
			bitmap = BitmapFactory.decodeStream(fis, null, opts);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} finally {
			// Closing is attempted on every path and any exception from it is swallowed, so
			// callers only ever receive a bitmap or null.
			try {
				fis.close();
			} catch (Exception ex) {
			}
		}
		return bitmap;
	}

	public static Bitmap decodeFileScaled(String pathName, int dstWidth, int dstHeight) {
		Bitmap bitmap = decodeFile(pathName);
		return scaleBitmap(bitmap, dstWidth, dstHeight);
	}





	public static Bitmap scaleBitmap(Bitmap bitmap, int dstWidth, int dstHeight) {
		Bitmap bitmapScaled = null;
		if (bitmap != null) {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			Matrix matrix = new Matrix();
			// The x and y factors are separate, so the aspect ratio is not kept: a 200x100 source
			// asked for 50x50 is scaled by 0.25 horizontally and 0.5 vertically.
			matrix.postScale((float) dstWidth / width, (float) dstHeight / height);
			bitmapScaled = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
		}
		return bitmapScaled;
	}

}
