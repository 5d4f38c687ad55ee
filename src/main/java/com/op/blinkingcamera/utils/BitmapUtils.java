/*
 * Decodes in two passes: a bounds-only pass reads the size, then a power-of-two inSampleSize is
 * chosen and the pixels are decoded.
 */
package com.op.blinkingcamera.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes image files scaled down to about the size they are shown at.
 */
public class BitmapUtils {

    /** The image at path, halved while it stays at least width x height; null if it can't be read. */
    public static Bitmap decodeFile(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Width and height must be positive. For a 4000x3000 image and 1000x700: a sample of 2
        // gives 2000x1500 and 4 gives 1000x750, but 8 would give only 500 wide, so 4 is used.
        while (options.outWidth / (options.inSampleSize * 2) >= width
                && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
