/*
 * Holds a BoardSurfaceView and one Paint, both public, as the target and style for drawing Bitmap
 * frames through drawBitmap.
 */
package com.alnedex.android.page.stage.ui.preview.player

import android.graphics.Bitmap
import android.graphics.Paint
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView

/**
 * 依赖 [BoardSurfaceView] 以Bitmap绘制画面的播放器
 */
@Deprecated(message = "use bitmap to play not recommend")
class BoardSurfaceViewBitmapPlayer(val boardSurfaceView: BoardSurfaceView) {
    val paint: Paint = Paint()
    fun drawBitmap(bitmap: Bitmap) {

    }
}
