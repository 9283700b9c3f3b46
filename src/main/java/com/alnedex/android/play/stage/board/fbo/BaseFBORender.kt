/*
 * Wraps one OpenGL ES 2.0 framebuffer whose colour attachment is a single RGBA texture sized to
 * width and height, so drawing can happen off screen and be read back. Subclasses call createEnv,
 * then bindFrameBufferInfo and updateViewRect before drawing, then onReadPixel or
 * onReadPixelAsBuffer to copy pixels out, and finally unbindFrameBufferInfo and deleteEnv. Every
 * call needs a current GL context on the calling thread. The two one-element arrays hold the GL
 * names that these steps share.
 */
package com.alnedex.android.play.stage.board.fbo

import android.opengl.GLES20

import java.nio.ByteBuffer

/**
 * OpenGL FrameBuffer Object 离屏渲染基类
 */

open class BaseFBORender(protected val width:Int,protected val height:Int) {

    /**
     * Bytes per RGBA unsigned-byte pixel, used to size the read-back buffers.
     */
    private val BYTES_PER_FLOAT: Byte = 4
    private val mFrameBuffer = IntArray(1)
    private val mTexture     = IntArray(1)

    protected fun createEnv() {
        GLES20.glGenFramebuffers(1,mFrameBuffer,0/*offset*/)
        GLES20.glGenTextures(1,mTexture,0/*offset*/)

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,mTexture[0])
        // Passing null allocates the texture storage without uploading any initial contents.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE,null);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_NEAREST.toFloat())
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR.toFloat())
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE.toFloat())
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE.toFloat())

        // Unbinding keeps later texture calls elsewhere from changing this texture.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,0/*unbind*/);
    }

    protected fun bindFrameBufferInfo() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER,mFrameBuffer[0]);
        // Attaching the texture makes all draws into this framebuffer land in it.
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,GLES20.GL_TEXTURE_2D,mTexture[0],0);
    }

    protected fun updateViewRect() {
        GLES20.glViewport(0, 0, width, height);
    }

    protected fun onReadPixel() {
        /** read the pixels through glReadPixels(...) function */
        val pixelBuffer = ByteBuffer.allocate(width * height * BYTES_PER_FLOAT);
        GLES20.glReadPixels(0,0, width, height,GLES20.GL_RGBA,GLES20.GL_UNSIGNED_BYTE, pixelBuffer);
        onBufferReady(pixelBuffer)
    }


    protected fun onReadPixelAsBuffer(): ByteBuffer{
        /** read the pixels through glReadPixels(...) function */
        val pixelBuffer = ByteBuffer.allocate(width * height * BYTES_PER_FLOAT);
        GLES20.glReadPixels(0,0, width, height,GLES20.GL_RGBA,GLES20.GL_UNSIGNED_BYTE, pixelBuffer);
        return pixelBuffer;
    }


    /**
     * Hook for subclasses; the default ignores the pixels.
     */
    protected open fun onBufferReady(byteBuffer: ByteBuffer){

    }

    protected fun unbindFrameBufferInfo(){
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER,0)
    }

    protected fun deleteEnv(){
        GLES20.glDeleteFramebuffers(1,mFrameBuffer,0)
        GLES20.glDeleteTextures(1,mTexture,0);
    }

    fun getDisplayWidth() = width
    fun getDisplayHeight() = height
}
