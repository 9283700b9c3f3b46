/*
 * Sets the owner's frame-available flag to true each time the surface texture signals a new frame;
 * the listener never clears the flag itself.
 */
package com.callevex.android.inner;

import android.graphics.SurfaceTexture;

public  final class FrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {
    public final FrameWaiter owner;

    public  FrameAvailableListener(FrameWaiter owner) {
        this.owner = owner;
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        this.owner.frameAvailable.set(true);
    }
}
