/*
 * GL ES 2 surface view that draws decoded frames through FrameRenderer on demand: setOutputBuffer
 * stores a frame and requests a render.
 */
package com.callevex.android.inner;

import android.content.Context;
import android.opengl.GLSurfaceView;

public final class VideoGlSurfaceView extends GLSurfaceView implements n98 {
    public static final int RENDER_MODE;
    public final FrameRenderer frameRenderer;

    public VideoGlSurfaceView(Context context) {
        super(context, null);
        this.frameRenderer = new FrameRenderer(this);
        setPreserveEGLContextOnPause(true);
        // GLSurfaceView needs the client version set before setRenderer and the render mode set
        // after it. RENDER_MODE 0 is RENDERMODE_WHEN_DIRTY, so nothing is drawn until
        // requestRender.
        setEGLContextClientVersion(2);
        setRenderer(this.frameRenderer);
        setRenderMode(RENDER_MODE);
    }

    @Deprecated
    public n98 getVideoDecoderOutputBufferRenderer() {
        return this;
    }

    public void setOutputBuffer(DecodedFrame frame) {
        FrameRenderer frameRendererVar = this.frameRenderer;
        // If a frame is still pending when the next one arrives, this throws, so the renderer must
        // take each frame before another is set.
        if (frameRendererVar.pendingFrame.getAndSet(frame) != null) {
            throw new ClassCastException();
        }
        frameRendererVar.surfaceView.requestRender();
    }

    static {
        RENDER_MODE = 0;
    }
}
