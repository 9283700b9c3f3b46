/*
 * Media3 image output whose callbacks do nothing, so decoded images and disable events are
 * dropped.
 */
package com.callevex.android.inner;

import android.graphics.Bitmap;

import androidx.media3.exoplayer.image.ImageOutput;

public final class NoOpImageOutput implements ImageOutput {
    @Override // androidx.media3.exoplayer.image.ImageOutput
    public final void onDisabled() {
    }

    @Override // androidx.media3.exoplayer.image.ImageOutput
    public final void onImageAvailable(long presentationTimeUs, Bitmap bitmap) {
    }
}
