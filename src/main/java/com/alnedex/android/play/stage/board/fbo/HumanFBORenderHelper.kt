/*
 * Turns the read-back pixels into an ARGB_8888 bitmap, converts it with BitmapUtil.transGdxToHuman
 * and hands it to onBitmapReady. In surface mode subclasses receive a blank bitmap of the same
 * size instead.
 */
package com.alnedex.android.play.stage.board.fbo

import android.graphics.Bitmap

import com.alnedex.android.play.stage.board.util.BitmapUtil

import java.nio.ByteBuffer

abstract class HumanFBORenderHelper(width: Int, height: Int,oneTime : Boolean = true) : FBORenderHelper(width, height, oneTime) {

    override fun onBufferReady(byteBuffer: ByteBuffer) {
        super.onBufferReady(byteBuffer)
        var temp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (!drawToSurfaceView) {
            // The buffer holds width * height * 4 bytes, matching the bitmap's four-byte pixels.
            temp.copyPixelsFromBuffer(byteBuffer);
            temp = BitmapUtil.transGdxToHuman(temp);
            onBitmapReady(temp)
        } else {
            onBitmapReady(temp)
        }
    }


    abstract fun onBitmapReady(bitmap: Bitmap);
}
