/*
 * Draws one bitmap per frame onto a textured quad with GLES 2.0 and submits it to an EGL surface
 * with a presentation timestamp. Two lazies hold the state. One has the EGL display, context and
 * surface; the other is a SizeState with the texture id, attribute handles and vertex,
 * texture-coordinate and index buffers. Each lazy is created on first use. All GL calls act on
 * whatever context is current on the calling thread.
 */
package com.callevex.android.inner;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import android.graphics.Bitmap;
import android.opengl.EGL14;
import android.opengl.EGLExt;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Size;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public final class EglFrameRenderer {
    public final Lazy eglHolder$delegate;
    public final Lazy glHolder$delegate;
    public final int height;
    public final int width;

    public EglFrameRenderer(int width, int height) {
        this.width = width;
        this.height = height;
        // The EGL handles start at the EGL_NO_* sentinels until VideoEncoder.prepare sets them.
        this.eglHolder$delegate = LazyKt.lazy(() -> {
            EglContextHolder holder = new EglContextHolder();
            holder.display = EGL14.EGL_NO_DISPLAY;
            holder.context = EGL14.EGL_NO_CONTEXT;
            holder.surface = EGL14.EGL_NO_SURFACE;
            return holder;
        });
        // Takes width and height as they are now.
        this.glHolder$delegate = LazyKt.lazy(() -> new SizeState(new Size(width, height)));
    }

    /**
     * presentationTime is passed on unchanged. The bitmap is re-uploaded into the texture on every
     * frame.
     */
    public final void renderFrame(long presentationTime, Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "b");
        SizeState sizeState = (SizeState) this.glHolder$delegate.getValue();
        sizeState.getClass();
        // Only the color buffer is cleared before the quad is drawn.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, sizeState.textureId);
        // The whole bitmap is uploaded at level 0, so the texture takes the bitmap's size, not
        // width and height.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        GLES20.glEnableVertexAttribArray(sizeState.positionHandle);
        // Positions are three floats per vertex, tightly packed: 3 × 4 bytes gives the stride of
        // 12.
        GLES20.glVertexAttribPointer(sizeState.positionHandle, 3, GLES20.GL_FLOAT, false, 12, (FloatBuffer) sizeState.vertexLazy.getValue());
        GLES20.glEnableVertexAttribArray(sizeState.texCoordHandle);
        // Texture coordinates are two floats per vertex; a stride of 0 means tightly packed.
        GLES20.glVertexAttribPointer(sizeState.texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, (FloatBuffer) sizeState.texCoordLazy.getValue());
        GLES20.glUniform1i(sizeState.textureHandle, 0);
        // Six indices make two triangles, which together cover the quad.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_INT, (IntBuffer) sizeState.indexLazy.getValue());
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        Lazy lazy = this.eglHolder$delegate;
        EglContextHolder eglContextHolder = (EglContextHolder) lazy.getValue();
        // The timestamp is set before eglSwapBuffers because it applies to the frame that the swap
        // submits.
        EGLExt.eglPresentationTimeANDROID(eglContextHolder.display, eglContextHolder.surface, presentationTime);
        GlUtils.checkError("eglPresentationTimeANDROID");
        EglContextHolder eglContextHolder2 = (EglContextHolder) lazy.getValue();
        EGL14.eglSwapBuffers(eglContextHolder2.display, eglContextHolder2.surface);
        GlUtils.checkError("eglSwapBuffers");
    }

    public final void release() {
        EglContextHolder eglContextHolder = (EglContextHolder) this.eglHolder$delegate.getValue();
        // The guard checks only the display; if it is still EGL_NO_DISPLAY, every EGL teardown
        // call is skipped.
        if (!Intrinsics.areEqual(eglContextHolder.display, EGL14.EGL_NO_DISPLAY)) {
            // The context is unbound from this thread first, then the surface and context are
            // destroyed and the display is terminated.
            EGL14.eglMakeCurrent(eglContextHolder.display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(eglContextHolder.display, eglContextHolder.surface);
            EGL14.eglDestroyContext(eglContextHolder.display, eglContextHolder.context);
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(eglContextHolder.display);
        }
        // The handles are reset even when nothing was torn down, so a second release skips the EGL
        // calls.
        eglContextHolder.surface = EGL14.EGL_NO_SURFACE;
        eglContextHolder.context = EGL14.EGL_NO_CONTEXT;
        eglContextHolder.display = EGL14.EGL_NO_DISPLAY;
        // The texture is deleted on every call. If no frame was rendered, this is the first access
        // to glHolder and it creates a SizeState.
        GLES20.glDeleteTextures(1, new int[]{((SizeState) this.glHolder$delegate.getValue()).textureId}, 0);
    }
}
