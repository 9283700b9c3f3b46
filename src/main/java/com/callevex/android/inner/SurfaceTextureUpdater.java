package com.callevex.android.inner;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Handler;

public final class SurfaceTextureUpdater implements SurfaceTexture.OnFrameAvailableListener, Runnable {
    public EGLContext context;
    public EGLDisplay display;
    public EGLSurface surface;

    public final int[] textureIds = new int[1];
    public SurfaceTexture surfaceTexture;
    public final Handler handler;

    // EGL config attribute list, terminated by EGL_NONE
    public static final int[] CONFIG_ATTRIBUTES = new int[]{12352, 4, 12324, 8, 12323, 8, 12322, 8, 12321, 8, 12325, 0, 12327, 12344, 12339, 4, 12344};

    public SurfaceTextureUpdater(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Frames can be signalled on another thread, so updateTexImage runs on the handler's
        // thread, which needs the texture's GL context current.
        this.handler.post(this);
    }

    @Override
    public final void run() {
        // Read once into a local so a concurrent reset to null cannot land between the check and
        // the call.
        SurfaceTexture surfaceTexture = this.surfaceTexture;
        if (surfaceTexture != null) {
            try {
                // Runtime failures are dropped so the posted task does not throw on the handler
                // thread.
                surfaceTexture.updateTexImage();
            } catch (RuntimeException ignored) {
            }
        }
    }
}
