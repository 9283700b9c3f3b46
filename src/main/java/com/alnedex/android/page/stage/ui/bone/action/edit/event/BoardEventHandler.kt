/*
 * Keeps the board surface's scale in step with its on-screen size and the current edit screen.
 * beforeUiChanged picks the next mode from a screen name, then either rescales at once when aspect
 * ratios are close or asks BoardViewProxy to change the container ratio. Layout changes reach
 * onLayoutChanged, which updates the view size, rescales for nextBoardViewMode, refreshes
 * DrawBoard's size info and handles the first CREATE to FRAME_EDIT move before committing
 * nextBoardViewMode as boardViewMode.
 */
package com.alnedex.android.page.stage.ui.bone.action.edit.event

import android.view.View
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.board.widget.controller.BOARD_ACTION_MODE
import com.alnedex.android.play.stage.core.draw.common.board.DrawBoard
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement
import com.callevex.android.stage.common.size.BoardSize
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import kotlin.math.abs

class BoardEventHandler(private val boardViewProxy: BoardViewProxy) {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(BoardEventHandler::class.java)
    }

    val boardSurfaceView: BoardSurfaceView = boardViewProxy.boardSurfaceView

    //当前的展示模式
    private var boardViewMode: BoardViewMode = BoardViewMode.CREATE

    //scale后的展示模式
    private var nextBoardViewMode: BoardViewMode = BoardViewMode.CREATE

    /**
     * The intent size is fixed; every scale factor below is a view dimension divided by its width
     * or height.
     */
    private val boardIntentSize: BoardSize = BoardSize.SIZE_720P_VERTICAL

    fun init() {
        //此处为初始化状态值
        nextBoardViewMode = BoardViewMode.CREATE

        //检测boardView的变化
        if (boardSurfaceView.width > 0) {
            onLayoutChanged(boardSurfaceView.width.toFloat(), boardSurfaceView.height.toFloat())
        }

        boardSurfaceView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                onLayoutChanged((right - left).toFloat(), (bottom - top).toFloat())
            }
        })

        //boardSurfaceView的提前初始化
        boardSurfaceView.scaleController()
            .updateBoardIntentSize(boardIntentSize.width.toFloat(), boardIntentSize.height.toFloat())
    }

    private fun onLayoutChanged(width: Float, height: Float) {
        logger.info("onLayoutChanged rect_changed width:$width, height:$height")
        //顺序，更新画板fit属性===》画板状态===》画板模式
        //更新boardSurfaceView的元素位置
        boardSurfaceView.scaleController().updateBoardViewSize(width, height)
        //更新boardSurfaceView的展示
        onBoardStateSizeSet(this.nextBoardViewMode, width, height, true)
        //更新全局变量的值
        acceptModeChange(width, height)
        // Committed last because acceptModeChange compares the old mode with the next one;
        // committing earlier would hide the CREATE to FRAME_EDIT transition.
        this@BoardEventHandler.boardViewMode = nextBoardViewMode
    }

    /**
     * 当前的模式，scale属性的变化，缩放显示
     *
     */
    private fun onBoardStateSizeSet(
        boardViewMode: BoardViewMode,
        width: Float,
        height: Float,
        isScroll: Boolean
    ) {
        when (boardViewMode) {
            BoardViewMode.CREATE -> {
            }
            BoardViewMode.FRAME_EDIT -> {
                val scaleController = boardSurfaceView.scaleController()
                // Edit mode zooms to twice the fit scale per axis; for example, a view 1080 wide
                // over an intent width of 540 gives scaleX = 1080 / 540 * 2 = 4.
                var scaleX = width / boardIntentSize.width * 2
                var scaleY = height / boardIntentSize.height * 2
                // Horizontal and square intent sizes instead use one uniform factor taken from the
                // height alone.
                if (boardIntentSize == BoardSize.SIZE_720P_HORIZONTAL
                    || boardIntentSize == BoardSize.SIZE_720P_SQUARE
                ) {
                    scaleX = height / boardIntentSize.height
                    scaleY = scaleX
                }
                logger.info("onBoardStateSizeSet boardIntentSize.width:${boardIntentSize.width}, boardViewSize.width:${width}")
                logger.info("onBoardStateSizeSet boardIntentSize.height:${boardIntentSize.height}, boardViewSize.height:${height}")
                logger.info("onBoardStateSizeSet scaleX:${scaleX}, scaleY:${scaleY}")

                val selectElement = boardSurfaceView.actionController().getSelectElement() as? HuoChaiRenElement
                if (selectElement != null) {
                    // The scale is anchored at the selected figure's focus, given as its offset
                    // from the element's centre; with no selected HuoChaiRenElement no scale is
                    // applied.
                    val distanceX = selectElement.requestHelper().focus.x - selectElement.displayWidth / 2
                    val distanceY = selectElement.requestHelper().focus.y - selectElement.displayHeight / 2

                    scaleController.setScale(scaleX, scaleY, distanceX, distanceY)
                    scaleController.execScale(boardSurfaceView.controller())
                    if (isScroll)
                        boardSurfaceView.controller().refreshDraw()
                }
            }
            BoardViewMode.FRAME_PREVIEW -> {
                val scaleController = boardSurfaceView.scaleController()
                // Preview fits the intent size to the view with no zoom and a zero offset, so a
                // view exactly the intent size gives scale 1 on both axes.
                val scaleX = width / boardIntentSize.width
                val scaleY = height / boardIntentSize.height
                logger.info("onBoardStateSizeSet boardIntentSize.width:${boardIntentSize.width}, boardViewSize.width:${width}")
                logger.info("onBoardStateSizeSet boardIntentSize.height:${boardIntentSize.height}, boardViewSize.height:${height}")
                logger.info("onBoardStateSizeSet scaleX:${scaleX}, scaleY:${scaleY}")

                scaleController.setScale(scaleX, scaleY, 0f, 0f)
                scaleController.execScale(boardSurfaceView.controller())
                if (isScroll)
                    boardSurfaceView.controller().refreshDraw()
            }
        }
    }

    private fun acceptModeChange(width: Float, height: Float) {
        DrawBoard.updateSizeInfo(width, height)
        // Only the first move from CREATE into FRAME_EDIT hides the loading dialog and switches to
        // focus selection; later layouts skip this because boardViewMode is FRAME_EDIT by then.
        if (this@BoardEventHandler.boardViewMode == BoardViewMode.CREATE
            && this@BoardEventHandler.nextBoardViewMode == BoardViewMode.FRAME_EDIT
        ) {
            //取消loading状态
            boardViewProxy.hideLoadingDialog()
            //切换到焦点选择模式
            boardSurfaceView.actionController()
                .changeMode(BOARD_ACTION_MODE.FOCUS_SELECT)
        }
    }

    fun beforeUiChanged(name: String, fromName: String) {
        logger.info("beforeUiChanged ($fromName)->($name)")
        if (name == BoneEditViewNames.FRAME_EDIT) {
            nextBoardViewMode = (BoardViewMode.FRAME_EDIT)
            // Compares the intent aspect ratio with 9:16 = 0.5625; within 0.2 the container is
            // kept and only the scale changes, without a redraw, otherwise the container switches
            // to 9:16 and any resulting layout change reaches onLayoutChanged through the
            // listener.
            if (abs(boardIntentSize.width.toFloat() / boardIntentSize.height - getRatioFloatValue(boardViewProxy.getMaxRatio())) < 0.2f) {
                //不需要修改boardView的比例
                onBoardStateSizeSet(
                    this.nextBoardViewMode,
                    boardSurfaceView.width.toFloat(),
                    boardSurfaceView.height.toFloat(),
                    false
                )
            } else {
                //要修改boardView的比例
                boardViewProxy.changeBoardViewToMax()
            }
        } else if (name == BoneEditViewNames.FRAME_PREVIEW) {
            nextBoardViewMode = (BoardViewMode.FRAME_PREVIEW)

            // Here the intent ratio is compared with the view's current width-to-height ratio; a
            // zero height yields an infinite or NaN ratio, which fails the test and restores the
            // intent ratio instead.
            if (abs(boardIntentSize.width.toFloat() / boardIntentSize.height - boardSurfaceView.width.toFloat() / boardSurfaceView.height) < 0.2f) {
                onBoardStateSizeSet(
                    this.nextBoardViewMode,
                    boardSurfaceView.width.toFloat(),
                    boardSurfaceView.height.toFloat(),
                    true
                )
            } else {
                boardViewProxy.changeBoardViewToNormal()
            }

        }
    }

    /**
     * Parses "w:h" into w / h, e.g. "9:16" gives 0.5625; a string without a colon throws an index
     * error and non-numeric parts throw NumberFormatException.
     */
    fun getRatioFloatValue(ratioString: String): Float {
        val args = ratioString.split(":")
        return args[0].toFloat() / args[1].toFloat()
    }
}
