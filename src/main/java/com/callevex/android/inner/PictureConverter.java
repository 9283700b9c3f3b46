package com.callevex.android.inner;

import android.graphics.Bitmap;
import android.graphics.Picture;

public abstract class PictureConverter {
    public static Bitmap toBitmap(Picture src) {
        // Draws the picture into a new bitmap sized to the picture's width and height.
        return Bitmap.createBitmap(src);
    }
}
