/*
 * Keeps the board's zoom in step with its view size and the stage's current editing screen. init
 * registers a layout listener, and every real size change runs onLayoutChanged. That method
 * rescales the board for the pending mode, notifies the work bench display, and only then commits
 * the pending mode as current. beforeUiChanged and changeCurrentUiTo choose the pending mode from
 * a screen name. They then either resize the board view through the data initializer's proxy,
 * leaving the scale to the next layout, or rescale in place. Board size changes reach the work
 * bench only after onWorkBenchReady has been called.
 */
package com.alnedex.android.page.stage.ui.main.handler

import com.alnedex.android.page.stage.ui.main.init.StageDataInitializer
import com.alnedex.android.page.stage.ui.main.operate.bar.StageOperateBarController
import com.alnedex.android.page.stage.ui.main.workbench.StageWorkBench
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.board.widget.controller.BOARD_ACTION_MODE
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement
import com.callevex.android.stage.common.size.BoardSize

import org.slf4j.Logger
import org.slf4j.LoggerFactory

import kotlin.math.abs

class StageBoardEventHandler(
    private val boardSurfaceView: BoardSurfaceView,
    private val dataInitializer: StageDataInitializer
) {
    companion object {
        private val logger: Logger = LoggerFactory.getLogger(StageBoardEventHandler::class.java)
    }
    /**
     * Null until onWorkBenchReady; until then acceptModeChange skips the display notice.
     */
    private var workBench :StageWorkBench?=null

    /**
     * Last size seen by onLayoutChanged; starts at 0, so the first non-zero size always counts as
     * a change.
     */
    private var lastWidth=0f
    private var lastHeight=0f
    /**
     * Mode the current scale was applied for; it is updated only inside onLayoutChanged after a
     * size change, so CREATE lasts until the first layout with a new size.
     */
    private var boardViewMode: BoardViewMode = BoardViewMode.CREATE
    /**
     * Mode to apply on the next size change; set by init, beforeUiChanged and changeCurrentUiTo.
     */
    private var nextBoardViewMode: BoardViewMode = BoardViewMode.CREATE

    fun init(){
        nextBoardViewMode = BoardViewMode.NORMAL
        // If the view is already laid out, the current size is applied at once; a later callback
        // with the same size is then skipped by onLayoutChanged.
        if(boardSurfaceView.width>0){
            onLayoutChanged(boardSurfaceView.width.toFloat(), boardSurfaceView.height.toFloat())
        }
        boardSurfaceView.addOnLayoutChangeListener { _, left, top, right, bottom, _,_, _, _ ->
            onLayoutChanged((right - left).toFloat(), (bottom - top).toFloat())
        }
    }

    private fun onLayoutChanged(width:Float, height:Float){
        logger.info("onLayoutChanged rect_changed width:$width, height:$height")
        // Repeated layouts at the same size do nothing, but the size is still recorded below.
        if(lastWidth!=width||lastHeight!=height){
            boardSurfaceView.scaleController().updateBoardViewSize(width, height)
            onBoardStateSizeSet(nextBoardViewMode, width, height, true)
            // Must run before boardViewMode is overwritten, because it compares the old mode with
            // the pending one to detect the first switch from CREATE to NORMAL.
            acceptModeChange(width, height)
            boardViewMode = nextBoardViewMode

        }
        lastWidth=width
        lastHeight=height
    }
    /**
     * Scales the board content for the given mode, and needRefresh decides whether a redraw is
     * requested straight away; CREATE, NORMAL_PREVIEW and MINI_PREVIEW change nothing.
     */
    private fun onBoardStateSizeSet(nextBoardViewMode: BoardViewMode, width: Float, height: Float,needRefresh:Boolean) {
        when(nextBoardViewMode){
            BoardViewMode.NORMAL,BoardViewMode.MINI,BoardViewMode.FRAME_PREVIEW->{
                val boardScaleController = boardSurfaceView.scaleController()
                //自适应适中比例
                val boardIntentSize = dataInitializer.intentBoardSize
                // Fit per axis: a 1080x1920 view over a 720x1280 board gives 1.5 and 1.5, anchored
                // at the origin, while unequal ratios stretch the two axes differently.
                val scaleX = width / boardIntentSize.width
                val scaleY = height / boardIntentSize.height

                logger.info("onBoardStateSizeSet boardIntentSize.width:${boardIntentSize.width}, boardViewSize.width:$width")
                logger.info("onBoardStateSizeSet boardIntentSize.height:${boardIntentSize.height}, boardViewSize.height:$height")
                logger.info("onBoardStateSizeSet scaleX:$scaleX, scaleY:$scaleY")
                boardScaleController.setScale(scaleX, scaleY, 0f, 0f)
                boardScaleController.execScale(boardSurfaceView.controller())
                if(needRefresh)
                    boardSurfaceView.controller().refreshDraw()
            }
            BoardViewMode.FRAME_EDIT->{
                val boardScaleController = boardSurfaceView.scaleController()
                val boardIntentSize = dataInitializer.intentBoardSize
                // Twice the fit zoom, e.g. a 1000 wide view over a 500 wide board gives 4.
                var scaleX = width / boardIntentSize.width * 2
                var scaleY = height / boardIntentSize.height * 2
                // For these two sizes both axes use the height ratio, giving uniform zoom without
                // the doubling.
                if(boardIntentSize==BoardSize.SIZE_720P_HORIZONTAL
                    || boardIntentSize==BoardSize.SIZE_720P_SQUARE){
                    scaleX = height / boardIntentSize.height
                    scaleY = height / boardIntentSize.height
                }
                logger.info("onBoardStateSizeSet boardIntentSize.width:${boardIntentSize.width}, boardViewSize.width:$width")
                logger.info("onBoardStateSizeSet boardIntentSize.height:${boardIntentSize.height}, boardViewSize.height:$height")
                logger.info("onBoardStateSizeSet scaleX:$scaleX, scaleY:$scaleY")
                val selectElement = boardSurfaceView.actionController().getSelectElement()
                val huoChaiRenElement = (selectElement as? HuoChaiRenElement)
                // Only a selected HuoChaiRenElement gets zoomed, around its focus shifted left by
                // half its display width and down by half its display height; with any other
                // selection nothing is scaled or redrawn.
                if (huoChaiRenElement!=null){
                    val focusX = huoChaiRenElement.requestHelper().focus.x - huoChaiRenElement.displayWidth / 2
                    val focusY = huoChaiRenElement.requestHelper().focus.y + huoChaiRenElement.displayHeight / 2

                    boardScaleController.setScale(scaleX, scaleY, focusX, focusY)
                    boardScaleController.execScale(boardSurfaceView.controller())
                    if(needRefresh)
                        boardSurfaceView.controller().refreshDraw()
                }
            }
            else->{/*do nothing.*/}
        }
    }
    fun onWorkBenchReady(stageWorkBench:StageWorkBench){
        this.workBench = stageWorkBench

    }
    fun beforeUiChanged(
        name: String,
        fromName: String,
        stageOperateBarController: StageOperateBarController
    ) {
        logger.info("beforeUiChanged ($fromName)->($name)")
        // High operate bars shrink the board to the MINI layout, focus screens enlarge it for
        // frame editing, and any other screen returns it to NORMAL.
        if(stageOperateBarController.isHighBar(name)){
            nextBoardViewMode = BoardViewMode.MINI
            dataInitializer.boardViewProxy.changeBoardViewToNormal()
        }else if (stageOperateBarController.isFocusName(name)){
            nextBoardViewMode = BoardViewMode.FRAME_EDIT
            dataInitializer.boardViewProxy.changeBoardViewToMax()
        }else{
            nextBoardViewMode = BoardViewMode.NORMAL
            // Leaving frame editing waits for the resize to reach onLayoutChanged through the
            // listener; otherwise the current size is fed in directly, which does work only if it
            // differs from the last recorded size.
            if(boardViewMode== BoardViewMode.FRAME_EDIT){
                dataInitializer.boardViewProxy.changeBoardViewToNormal()
            }else{
                //动画生效
                dataInitializer.boardViewProxy.changeBoardViewToNormal()
                onLayoutChanged(boardSurfaceView.width.toFloat(), boardSurfaceView.height.toFloat())
            }
        }
    }
    /**
     * Passes the new board size to the work bench display; on the first layout after init it also
     * hides the loading dialog and switches the board to free selection.
     */
    private fun acceptModeChange(width: Float, height: Float) {
        workBench?.displayProxy?.onBoardRectChange(width, height)
        if(boardViewMode== BoardViewMode.CREATE && nextBoardViewMode== BoardViewMode.NORMAL){
            dataInitializer.boardViewProxy.hideLoadingDialog()
            boardSurfaceView.actionController().changeMode(BOARD_ACTION_MODE.FREE_CHOOSE)
        }


    }
    fun changeCurrentUiTo(name: String) {
        logger.info("changeCurrentUiTo name:$name")
        // In bone animation preview, the board is rescaled in place when board and view aspect
        // ratios are within 0.2. Otherwise the view is resized, and the FRAME_PREVIEW scale is
        // applied on the resulting layout change. For example, a 16:9 board (about 1.78) on a
        // 1080x1920 view (0.5625) differs by about 1.2, so the view is resized.
        if("preview_bone_animation_in_edit_view" == name) {
            nextBoardViewMode = BoardViewMode.FRAME_PREVIEW
            val intentBoardSize = dataInitializer.intentBoardSize
            val boardSizeValue =  intentBoardSize.width.toFloat() / intentBoardSize.height
            val displayValue =  boardSurfaceView.width.toFloat()
            val displayHeight =  boardSurfaceView.height.toFloat()
            val displaySize = displayValue / displayHeight
            if(abs(boardSizeValue - displaySize) < 0.2f) { // 版面比例小于0.2f 不额外窗口显示 直接缩放就可以
                onBoardStateSizeSet(nextBoardViewMode,boardSurfaceView.width.toFloat(),boardSurfaceView.height.toFloat(), true)
            }
            else {
                dataInitializer.boardViewProxy.changeBoardViewToNormal()
            }
        }else if("edit_bone_animation_in_edit_view" == name){
            nextBoardViewMode = BoardViewMode.FRAME_EDIT
            val intentBoardSize = dataInitializer.intentBoardSize
            val boardSizeValue =  intentBoardSize.width.toFloat() / intentBoardSize.height
            val boardMaxRatio = getRatioFloatValue(dataInitializer.boardViewProxy.getMaxRatio())
            if(abs(boardSizeValue - boardMaxRatio) < 0.2f) { // 版面比例小于0.2f 不额外窗口显示 直接缩放就可以
                onBoardStateSizeSet(nextBoardViewMode,boardSurfaceView.width.toFloat(),boardSurfaceView.height.toFloat(), false)
            }
            else {
                dataInitializer.boardViewProxy.changeBoardViewToMax()

            }
        }
    }
    /**
     * Parses a "w:h" string into w divided by h, e.g. "16:9" gives about 1.78; a string without a
     * colon or with non-numeric parts throws.
     */
    fun getRatioFloatValue(ratioString:String):Float{
        val split = ratioString.split(":")
        val s = split[0].toFloat()
        val e = split[1].toFloat()
        return s / e
    }
}
