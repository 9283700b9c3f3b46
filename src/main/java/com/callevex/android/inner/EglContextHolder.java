package com.callevex.android.inner;

import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

/**
 * The EGL objects of one EglFrameRenderer: display, chosen config, context and the window surface
 * over the encoder's input surface. VideoEncoder.prepare fills them, EglFrameRenderer.release
 * tears them down.
 */
public final class EglContextHolder {
    public EGLDisplay display;
    public EGLConfig config;
    public EGLContext context;
    public EGLSurface surface;
}
