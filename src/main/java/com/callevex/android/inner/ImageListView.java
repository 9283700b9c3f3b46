package com.callevex.android.inner;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The timeline's thumbnail strip: one image of itemWidth per second of the stage.
 */
public final class ImageListView extends LinearLayout {
    public int itemWidth;
    public ArrayList<Bitmap> items = new ArrayList<>();

    public ImageListView(Context context) {
        super(context);
    }

    /**
     * Replaces the strip's images with the given frames.
     */
    public void setBitmaps(List<Bitmap> bitmaps) {
        items.clear();
        items.addAll(bitmaps);
        removeAllViews();
        for (Bitmap bitmap : bitmaps) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageBitmap(bitmap);
            addView(image, new LayoutParams(itemWidth, LayoutParams.MATCH_PARENT));
        }
    }
}
