/*
 * Stores a new board size as a rectangle anchored at the origin and pushes the width and height to
 * DrawBoard. It then posts BOARD_RECT_CHANGE with that rectangle serialized through JsonUtil, so
 * listeners receive it as a JSON string.
 */
package com.alnedex.android.page.stage.ui.main.workbench.display

import android.graphics.RectF

import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.page.stage.ui.main.workbench.StageWorkBench
import com.alnedex.android.play.stage.core.draw.common.board.DrawBoard

class DisplayProxy(val bench: StageWorkBench) {

    private var mBoardRect = RectF()

    fun onBoardRectChange(width: Float, height: Float) {
        mBoardRect.set(0F, 0F, width, height)
        DrawBoard.updateSizeInfo(width, height)
        EventService.postWith(
                DisplayEventContract.BOARD_RECT_CHANGE,
                JsonUtil.toJson(mBoardRect)
        )
    }
}
