/*
 * Runs a draw action either into the offscreen framebuffer or straight to the surface, chosen by
 * the shared drawToSurfaceView flag. Offscreen, GL setup is created lazily once, pixels are read
 * back after drawing and passed to onBufferReady, and the environment is torn down when oneTime is
 * set.
 */
package com.alnedex.android.play.stage.board.fbo

import java.nio.ByteBuffer

open class FBORenderHelper(width: Int, height: Int,var oneTime: Boolean = true) : BaseFBORender(width, height) {
    companion object {
        // 为 true 时跳过离屏渲染，直接绘制在 surfaceView 上
        @JvmField
        var drawToSurfaceView: Boolean = false
    }

    /**
     * Reset by destroyEnv, so the next offscreen execute rebuilds the framebuffer.
     */
    private var hasGLEnvironment = false

    fun execute(drawAction: Runnable) {
        if (!drawToSurfaceView) {
            if (!hasGLEnvironment) {
                this.createEnv()
                this.bindFrameBufferInfo()
                this.updateViewRect()
                hasGLEnvironment = true;
            }
        }

        drawAction.run();
        if (drawToSurfaceView) {
            // An empty buffer still fires onBufferReady, so subclasses get a callback in surface
            // mode too.
            val byteBuffer = ByteBuffer.allocate(0);
            onBufferReady(byteBuffer)
        }
        if (!drawToSurfaceView) {
            this.onReadPixel();
            if (oneTime) {
                destroyEnv()
            }
        }
    }

    fun destroyEnv() {
        unbindFrameBufferInfo();
        deleteEnv();
        hasGLEnvironment = false
    }

}
