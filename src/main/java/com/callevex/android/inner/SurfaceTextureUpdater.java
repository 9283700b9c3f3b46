/*
 * Forwards each frame-available signal from a SurfaceTexture to a Handler, which then calls
 * updateTexImage on its own thread. The EGL fields and the single textureIds slot hold state that
 * is set elsewhere.
 */
package com.callevex.android.inner;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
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
    public static final int[] CONFIG_ATTRIBUTES = new int[]{EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_DEPTH_SIZE, 0, EGL14.EGL_CONFIG_CAVEAT, EGL14.EGL_NONE, EGL14.EGL_SURFACE_TYPE, EGL14.EGL_WINDOW_BIT, EGL14.EGL_NONE};

    public SurfaceTextureUpdater(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // updateTexImage must run on the thread that owns the GL context, so the work is posted
        // rather than done in this callback.
        this.handler.post(this);
    }

    @Override
    public final void run() {
        SurfaceTexture surfaceTexture = this.surfaceTexture;
        if (surfaceTexture != null) {
            try {
                surfaceTexture.updateTexImage();
            } catch (RuntimeException ignored) {
            }
        }
    }
}
