/*
 * Routes surface lifecycle events from both a TextureView and a SurfaceHolder into one
 * ActionParams. Creation passes a Surface to setSurface, size changes forward the width and
 * height, and destruction clears the surface and reports a size of 0 by 0. On the SurfaceHolder
 * path the surface is set or cleared only while holderAttached is true, but the size is reported
 * regardless.
 */
package com.callevex.android.inner;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

public final class PlayerSurfaceListener implements SurfaceHolder.Callback, TextureView.SurfaceTextureListener {
    public final ActionParams params;

    public PlayerSurfaceListener(ActionParams actionParams) {
        this.params = actionParams;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i2) {
        // The Surface wrapping the texture is also stored in textureSurface, in addition to being
        // passed to setSurface.
        Surface surface = new Surface(surfaceTexture);
        ActionParams actionParams = this.params;
        actionParams.setSurface(surface);
        actionParams.textureSurface = surface;
        actionParams.updateSurfaceSize(i, i2);
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        ActionParams actionParams = this.params;
        actionParams.setSurface(null);
        actionParams.updateSurfaceSize(0, 0);
        // Returning true lets the TextureView release the SurfaceTexture itself after this
        // callback.
        return true;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i2) {
        this.params.updateSurfaceSize(i, i2);
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
        // The format argument is ignored; width and height arrive as the second and third ints.
        this.params.updateSurfaceSize(i2, i3);
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        ActionParams actionParams = this.params;
        if (actionParams.holderAttached) {
            actionParams.setSurface(surfaceHolder.getSurface());
        }
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        ActionParams actionParams = this.params;
        if (actionParams.holderAttached) {
            actionParams.setSurface(null);
        }
        // The size is reset even when no holder is attached.
        actionParams.updateSurfaceSize(0, 0);
    }
}
