/*
 * Adapts the image picker's ImageLoader to the app's own ImageLoader companion; thumbnails and
 * previews load the same way.
 */
package com.callevex.android.inner;

import android.widget.ImageView;

import com.lcw.library.imagepicker.utils.ImageLoader;

public final class PickerImageLoader implements ImageLoader {
    @Override
    public final void loadImage(ImageView imageView, String imagePath) {
        // A null view or null path returns without loading anything.
        if (imageView == null || imagePath == null) {
            return;
        }
        com.alnedex.android.basics.service.third.imageloader.ImageLoader.Companion.loadImage(imageView, imagePath);
    }
    @Override
    public final void loadPreImage(ImageView imageView, String imagePath) {
        if (imageView == null || imagePath == null) {
            return;
        }
        com.alnedex.android.basics.service.third.imageloader.ImageLoader.Companion.loadImage(imageView, imagePath);
    }
    @Override
    public final void clearMemoryCache() {
    }
}
