/*
 * Drawing entry made of bitmaps, each drawn with no Paint at its own left and top offset in list
 * order, so later bitmaps cover earlier ones.
 */
package com.alnedex.android.magic.pen.pens

import android.graphics.Canvas
import com.alnedex.android.magic.pen.sketch.DrawingInfo

open class BitampDrawInfo:DrawingInfo() {
    val bitmapInfoList:MutableList<BitmapInfo> = ArrayList()

    override fun draw(canvas: Canvas) {
        for(  i in 0..bitmapInfoList.size-1){
            var bitmapInfo = bitmapInfoList[i]
            canvas.drawBitmap(bitmapInfo.bitmap,bitmapInfo.left,bitmapInfo.top,null)
        }
    }
}
