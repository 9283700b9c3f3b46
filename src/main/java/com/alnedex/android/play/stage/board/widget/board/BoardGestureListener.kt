/*
 * Turns touch gestures on the board into element selection, deletion, moving, resizing, rotating,
 * freehand drawing, path recording and view panning, depending on the current action mode. Most
 * callbacks return early in watch-only mode, map screen coordinates into board coordinates through
 * scaleController, and hand the event to an installed interceptor before any mode handling runs.
 * onDown decides the adjust sub-mode (location, size or none), and the onMove calls that follow
 * read it. onSingleClick can switch modes through changeMode, which closes and opens path
 * recording, and it stores whether the selection changed so that onSingleClickConsumed can report
 * it.
 */
package com.alnedex.android.play.stage.board.widget.board

import android.view.MotionEvent

import com.alnedex.android.play.stage.board.util.RectDetectUtil
import com.alnedex.android.play.stage.board.widget.controller.ADJUST_ITEM_MODE
import com.alnedex.android.play.stage.board.widget.controller.BOARD_ACTION_MODE
import com.alnedex.android.play.stage.board.widget.controller.BoardActionController
import com.alnedex.android.play.stage.board.widget.controller.BoardActionInterceptor
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.draw.attachment.res.ElementOperateDrawables
import com.alnedex.android.play.stage.core.draw.common.board.DrawBoard
import com.alnedex.android.play.stage.core.draw.common.util.measure.PointMeasureUtil
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement
import com.syneren.android.event.gesture.GrandGestureListener

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The gesture callbacks and the controller API are served by the same object, so modes and
 * selection set from outside through the controller methods are what the next touch reads.
 */
class BoardGestureListener(val boardElementManager: BoardElementManager) :
    GrandGestureListener,
    BoardActionController {

    companion object {
        val logger: Logger = LoggerFactory.getLogger(BoardGestureListener::class.java)
    }

    /**
     * While true, onUp in ADJUST_ITEM mode skips onUpWhenAdjust; other modes ignore this flag.
     */
    var mIgnoreUpEvent = false
    /**
     * Every callback branches on this value, but only changeMode runs the record-path
     * finish/prepare hooks and boardElementManager.stop(); assigning this public var directly
     * skips them.
     */
    var mActionMode = BOARD_ACTION_MODE.DEFAULT
    /**
     * Set during onDown and read by onMove: LOCATION moves the selected element, SIZE resizes it,
     * and NONE (set only in FOCUS_SELECT) pans the view instead.
     */
    var mAdjustItemMode = ADJUST_ITEM_MODE.LOCATION
    /**
     * While set, onDown, onMove, onRotate, onScale and onUp forward to its eventListener and
     * return, so no mode handling runs; onSingleClick consults it only when the selected element
     * shows a deletable delete icon.
     */
    private var boardActionInterceptor: BoardActionInterceptor? = null
    /**
     * True when the most recent click that reached performSelect changed the selected element;
     * clicks that return earlier leave the previous value in place.
     */
    private var lastClickResumed = false

    override fun onSingleClick(e: MotionEvent) {
        logger.info("onSingleTapUp ${e.x.toInt()},${e.y.toInt()}")

        if (isJustWatch()) {
            logger.info("onSingleTapUp JustWatch")
            return
        }

        run {
            // The delete-icon check runs only when the selected element both shows the icon and
            // allows deletion; otherwise the click goes straight to selection.
            val selectElement = boardElementManager.getActionDelegate().getSelectElement()
            if (selectElement?.showDelete() == true && selectElement.canDelete()) {
                val scaleController = boardElementManager.scaleController
                val eventX: Float = scaleController.getEventXByOriginX(e.x)
                val eventY: Float = scaleController.getEventYByOriginY(e.y)

                // run and apply are inline, so this return leaves onSingleClick itself, skipping
                // both the delete check and reselection when the interceptor consumes the click.
                boardActionInterceptor?.apply {
                    this.eventListener().onSingleClick(eventX, eventY)
                    if (this.eventListener().onSingleClickConsumed(eventX, eventY)) {
                        return
                    }
                }

                // a tap on the delete icon at the top-left corner removes the selected element
                val x = selectElement.left - ElementOperateDrawables.OPERATE_ICON_SIZE / 2
                // The icon is centred on the element's top-left corner. With an icon size of 60
                // and an element at left 100, top 200, x is 70 and y is 170, and the hit area
                // starts 10 further in, at 80,180; the last two arguments are trimmed by the same
                // 10.
                val y = selectElement.top - ElementOperateDrawables.OPERATE_ICON_SIZE / 2
                if (RectDetectUtil.isPointFInRect(
                        eventX,
                        eventY,
                        x + (ElementOperateDrawables.OPERATE_ICON_SIZE / 6).toFloat(),
                        y + (ElementOperateDrawables.OPERATE_ICON_SIZE / 6).toFloat(),
                        ElementOperateDrawables.OPERATE_ICON_PRESS_SIZE - (ElementOperateDrawables.OPERATE_ICON_SIZE / 6).toFloat(),
                        ElementOperateDrawables.OPERATE_ICON_PRESS_SIZE - (ElementOperateDrawables.OPERATE_ICON_SIZE / 6).toFloat()
                    )
                ) {
                    // Returning here keeps the same tap from also selecting whatever lies under
                    // the deleted element.
                    boardElementManager.getActionDelegate().doDeleteSelectElement()
                    return
                }
            }
        }

        // Taps never change selection while drawing or recording a path.
        if (acceptSelectAction()) {
            val scaleController = boardElementManager.scaleController
            val downX: Float = scaleController.getEventXByOriginX(e.x)
            val downY: Float = scaleController.getEventYByOriginY(e.y)

            logger.info("onSingleTapUp downX:$downX,downY:$downY")
            when (mActionMode) {
                // FOCUS_SELECT ignores taps entirely and FIXED_SELECT only logs, so the selection
                // stays locked in both.
                BOARD_ACTION_MODE.FOCUS_SELECT -> {
                }

                BOARD_ACTION_MODE.FIXED_SELECT -> {
                    logger.info("onSingleTapUp fixed select")
                }

                else -> {
                    // Comparing the selection before and after performSelect catches any change,
                    // including from nothing to an element or from an element to nothing.
                    val selectedElement = boardElementManager.getActionDelegate().getSelectElement()
                    boardElementManager.getActionDelegate().performSelect(downX.toInt(), downY.toInt())
                    val elementNow = boardElementManager.getActionDelegate().getSelectElement()
                    lastClickResumed = selectedElement != elementNow

                    // Tapping empty space enters FREE_CHOOSE and tapping an element enters
                    // ADJUST_ITEM; both go through changeMode, so boardElementManager.stop() runs
                    // each time.
                    when (elementNow) {
                        null -> {
                            changeMode(BOARD_ACTION_MODE.FREE_CHOOSE)
                        }

                        else -> {
                            changeMode(BOARD_ACTION_MODE.ADJUST_ITEM)
                        }
                    }
                }
            }
        } else {
            logger.info("onSingleTapUp acceptSelectAction=false")
        }
    }

    /**
     * Lets the gesture layer know whether the last click changed the selection; the value is not
     * reset between clicks.
     */
    override fun onSingleClickConsumed(motionEvent: MotionEvent): Boolean {
        return lastClickResumed
    }

    /**
     * Only RECORD_PATH and DRAW block selection; every other mode, WATCH_ONLY included, passes,
     * though onSingleClick has already returned for watch-only.
     */
    private fun acceptSelectAction(): Boolean {
        return mActionMode != BOARD_ACTION_MODE.RECORD_PATH &&
                mActionMode != BOARD_ACTION_MODE.DRAW
    }


    override fun onDown(e: MotionEvent) {
        logger.info("onDown")
        if (isJustWatch()) {
            logger.info("onDown JustWatch")
            return
        }

        val scaleController = boardElementManager.scaleController

        val downX: Float = scaleController.getEventXByOriginX(e.x)
        val downY: Float = scaleController.getEventYByOriginY(e.y)

        logger.info("onDown event.x:${e.x},event.y:${e.y}")
        logger.info("onDown downX:$downX,downY:$downY")

        // The interceptor takes priority even over DRAW mode, and it receives board coordinates
        // here.
        boardActionInterceptor?.apply {
            this.eventListener().onDown(downX, downY)
            return
        }

        // Drawing starts a stroke at the converted down point and skips every other mode branch.
        if (mActionMode == BOARD_ACTION_MODE.DRAW) {
            boardElementManager.getDrawDelegate().beginWithPoint(downX, downY)
            return
        }

        when (mActionMode) {
            // FIXED_SELECT still resolves the location/size sub-mode, so the locked element can be
            // moved or resized but not replaced by a tap.
            BOARD_ACTION_MODE.ADJUST_ITEM,
            BOARD_ACTION_MODE.FIXED_SELECT,
                -> {
                handleAdjustItem(downX, downY)
            }

            // Path recording needs its first-down hook before the onMove deltas from
            // recordSelectPath arrive.
            BOARD_ACTION_MODE.RECORD_PATH -> {
                boardElementManager.getActionDelegate().onRecordSelectPathFirstDown()
            }

            // The element decides whether the touch hits it: a hit means moving it (LOCATION) and
            // a miss sets NONE so that onMove pans the view; with no selection, mAdjustItemMode
            // keeps its old value.
            BOARD_ACTION_MODE.FOCUS_SELECT -> {
                boardElementManager.getActionDelegate().getSelectElement()?.let {
                    if (it.onUserTouchDown(downX.toInt(), downY.toInt())) {
                        mAdjustItemMode = ADJUST_ITEM_MODE.LOCATION
                        boardElementManager.refreshDraw()
                    } else {
                        mAdjustItemMode = ADJUST_ITEM_MODE.NONE
                    }
                }
            }

            else -> {
                // A selection that exists while in FREE_CHOOSE (for example one set through
                // changeSelectElement) is promoted to ADJUST_ITEM on press, and the press then
                // picks the sub-mode in the same step.
                if (boardElementManager.getActionDelegate().getSelectElement() != null && mActionMode == BOARD_ACTION_MODE.FREE_CHOOSE) {
                    changeMode(BOARD_ACTION_MODE.ADJUST_ITEM)
                    handleAdjustItem(downX, downY)
                } else {
                    boardElementManager.onDownPoint(downX, downY)
                }
            }
        }
    }

    // pressing the resize icon at the bottom-right corner switches to size adjusting
    private fun handleAdjustItem(downX: Float, downY: Float) {
        // The resize icon is centred on the bottom-right corner: with left 100, displayWidth 200
        // and icon size 60, the hit area starts at x 270. Elements that can't scale always get
        // LOCATION, and with no selection the sub-mode is left unchanged.
        boardElementManager.getActionDelegate().getSelectElement()?.let {
            if (it.canScale()) {
                if (RectDetectUtil.isPointFInRect(
                        downX, downY,
                        it.left + it.displayWidth - ElementOperateDrawables.OPERATE_ICON_SIZE / 2,
                        it.top + it.displayHeight - ElementOperateDrawables.OPERATE_ICON_SIZE / 2,
                        ElementOperateDrawables.OPERATE_ICON_PRESS_SIZE.toFloat(),
                        ElementOperateDrawables.OPERATE_ICON_PRESS_SIZE.toFloat()
                    )
                ) {
                    mAdjustItemMode = ADJUST_ITEM_MODE.SIZE
                } else {
                    mAdjustItemMode = ADJUST_ITEM_MODE.LOCATION
                }
            } else {
                mAdjustItemMode = ADJUST_ITEM_MODE.LOCATION
            }
        }
    }

    /**
     * The pivot px,py is used only by the interceptor; the element rotates by angle alone. A
     * redraw happens in every mode that gets this far, even when nothing rotated.
     */
    override fun onRotate(px: Float, py: Float, angle: Float) {
        if (isJustWatch()) {
            logger.info("onScale not execute for just watch")
            return
        }

        boardActionInterceptor?.apply {
            this.eventListener().onRotate(px, py, angle)
            return
        }

        if (mActionMode == BOARD_ACTION_MODE.FOCUS_SELECT) {
            boardElementManager.getActionDelegate().getSelectElement()?.onUserRotate(angle)
        } else if (mActionMode == BOARD_ACTION_MODE.ADJUST_ITEM) {
            boardElementManager.getActionDelegate().getSelectElement()?.onUserRotate(angle)
        }
        boardElementManager.refreshDraw()
    }

    /**
     * Unlike onDown, px and py reach the element and the interceptor as received, without
     * conversion by scaleController.
     */
    override fun onScale(px: Float, py: Float, scaleFactor: Float) {
        if (isJustWatch()) {
            logger.info("onScale not execute for just watch")
            return
        }
        logger.info("onScale px:${px}, py:${py}, scaleFactor:${scaleFactor}")


        boardActionInterceptor?.apply {
            this.eventListener().onScale(px, py, scaleFactor)
            return
        }

        if (mActionMode == BOARD_ACTION_MODE.FOCUS_SELECT) {
            boardElementManager.getActionDelegate().getSelectElement()?.onUserScaleByGesture(
                px,
                py,
                scaleFactor
            )
        } else if (mActionMode == BOARD_ACTION_MODE.ADJUST_ITEM) {
            boardElementManager.getActionDelegate().getSelectElement()?.onUserScaleByGesture(
                px,
                py,
                scaleFactor
            )
        }
        boardElementManager.refreshDraw()
    }

    /**
     * Checked against raw screen coordinates, not board coordinates, using the board size from
     * DrawBoard offset by 20.
     */
    fun isPointInScreen(x: Int, y: Int): Boolean {
        return PointMeasureUtil.isPointInRect(
            20,
            20,
            (DrawBoard.width + 20f).toInt(),
            (DrawBoard.height + 20f).toInt(),
            x, y
        )
    }

    override fun onMove(
        e1: MotionEvent,
        e2: MotionEvent,
        distanceXOfParam: Float,
        distanceYOfParam: Float,
    ) {
        logger.info("onScroll distanceX: ${distanceXOfParam}\tdistanceY: ${distanceYOfParam}")

        if (isJustWatch()) {
            logger.info("onScroll JustWatch")
            return
        }

        val scaleController = boardElementManager.scaleController

        // Move deltas are converted so that element movement follows the finger at the current
        // zoom.
        val distanceRealX: Float =
            scaleController.getEventDistanceXByOriginDistanceX(distanceXOfParam)
        val distanceRealY: Float =
            scaleController.getEventDistanceYByOriginDistanceY(distanceYOfParam)

        logger.info("onScroll distanceRealX:$distanceRealX, distanceRealY:$distanceRealY")

        // A move whose current point lies off the board is dropped before the interceptor or any
        // mode sees it.
        if (!isPointInScreen(e2.x.toInt(), e2.y.toInt())) {
            logger.info("onScroll lastPoint_x:${e2.x}, lastPoint_y:${e2.y}")
            return
        }

        boardActionInterceptor?.apply {
            this.eventListener().onMove(distanceRealX, distanceRealY)
            return
        }

        // Drawing uses the absolute converted position of e2 rather than the deltas, and is
        // truncated to whole units.
        if (mActionMode == BOARD_ACTION_MODE.DRAW) {
            boardElementManager.getDrawDelegate().onFingerMove(
                scaleController.getEventXByOriginX(e2.x).toInt(),
                scaleController.getEventYByOriginY(e2.y).toInt()
            )
            return
        }

        when (mActionMode) {
            BOARD_ACTION_MODE.ADJUST_ITEM,
            BOARD_ACTION_MODE.FIXED_SELECT,
                -> {
                val selectElement = boardElementManager.getActionDelegate().getSelectElement()
                // For HuoChaiRenElement, the gesture's start point must also lie on the board, not
                // just its current point.
                if (selectElement is HuoChaiRenElement) {
                    if (isPointInScreen(e2.x.toInt(), e2.y.toInt()) && isPointInScreen(
                            e1.x.toInt(),
                            e1.y.toInt()
                        )
                    ) {
                        // do continue
                    } else {
                        logger.info("onScroll lastPoint_x:${e1.x}, lastPoint_y:${e1.y}")
                        return
                    }
                }
                // With no selection nothing moves; the sub-mode chosen at onDown decides between
                // moveSelect and scaleSelect, and NONE does neither here.
                selectElement?.let {
                    if (mAdjustItemMode == ADJUST_ITEM_MODE.LOCATION) {
                        boardElementManager.getActionDelegate().moveSelect(
                            distanceRealX.toInt(),
                            distanceRealY.toInt(),
                            e1,
                            e2
                        )
                    } else if (mAdjustItemMode == ADJUST_ITEM_MODE.SIZE) {
                        boardElementManager.getActionDelegate().scaleSelect(
                            distanceRealX.toInt(),
                            distanceRealY.toInt()
                        )
                    }
                }
            }

            // Recording receives per-event deltas truncated to Int, so each fraction of a unit is
            // lost on every event.
            BOARD_ACTION_MODE.RECORD_PATH -> {
                boardElementManager.getActionDelegate()
                    .recordSelectPath(distanceRealX.toInt(), distanceRealY.toInt())
            }

            BOARD_ACTION_MODE.FOCUS_SELECT -> {
                // NONE means the down missed the focused element, so the drag pans the view: the
                // pivot shifts, the scale is re-applied to the manager, and the board redraws.
                if (mAdjustItemMode == ADJUST_ITEM_MODE.NONE) {
                    scaleController.movePivot(distanceRealX, distanceRealY)
                    scaleController.execScale(boardElementManager)
                    boardElementManager.refreshDraw()
                } else {
                    boardElementManager.getActionDelegate().getSelectElement()?.let {
                        if (mAdjustItemMode == ADJUST_ITEM_MODE.LOCATION) {
                            boardElementManager.getActionDelegate().moveSelect(
                                distanceRealX.toInt(),
                                distanceRealY.toInt(),
                                e1,
                                e2
                            )
                        } else if (mAdjustItemMode == ADJUST_ITEM_MODE.SIZE) {
                            boardElementManager.getActionDelegate().scaleSelect(
                                distanceRealX.toInt(),
                                distanceRealY.toInt()
                            )
                        }
                    }
                }
            }

            else -> {

            }
        }
    }

    /**
     * Long presses have no effect beyond logging.
     */
    override fun onLongPress(motionEvent: MotionEvent) {
        logger.info("onLongPress")
    }

    override fun onUp(e: MotionEvent) {
        logger.info("onUp mActionMode：$mActionMode")

        if (isJustWatch()) {
            logger.info("onUp JustWatch")
            return
        }

        // Unlike onDown, the interceptor receives raw screen coordinates here.
        boardActionInterceptor?.apply {
            this.eventListener().onUp(e.x, e.y)
            logger.info("onUp boardActionInterceptor")
            return
        }

        if (mActionMode == BOARD_ACTION_MODE.DRAW) {
            boardElementManager.getDrawDelegate().end()
            return
        }

        when (mActionMode) {
            BOARD_ACTION_MODE.ADJUST_ITEM -> {
                // ignoreUpEvent lets the controller suppress the adjust-finish step for a gesture.
                if (!mIgnoreUpEvent) {
                    boardElementManager.getActionDelegate().onUpWhenAdjust(e)
                }
            }

            // The release point is converted to board coordinates before the focused element sees
            // it.
            BOARD_ACTION_MODE.FOCUS_SELECT -> {
                boardElementManager.getActionDelegate().getSelectElement()?.let {
                    val scaleController = boardElementManager.scaleController
                    it.onUserTouchUp(
                        scaleController.getEventXByOriginX(e.x).toInt(),
                        scaleController.getEventYByOriginY(e.y).toInt()
                    )
                    boardElementManager.refreshDraw()
                }
            }

            else -> {
                // Every other mode, including FIXED_SELECT, FREE_CHOOSE and RECORD_PATH, ends with
                // onUpSelectNothing.
                boardElementManager.getActionDelegate().onUpSelectNothing()
            }
        }
    }

    /**
     * Any recording in progress is finished before the mode is overwritten, so changing from
     * RECORD_PATH to RECORD_PATH finishes and then prepares a fresh recording.
     */
    override fun changeMode(mode: Int) {
        logger.info("changeMode mode:$mode");
        if (mActionMode == BOARD_ACTION_MODE.RECORD_PATH) {
            boardElementManager.getActionDelegate().finishRecordPath()
        }

        mActionMode = mode

        boardElementManager.stop()
        if (mActionMode == BOARD_ACTION_MODE.RECORD_PATH) {
            boardElementManager.getActionDelegate().prepareRecordPath()
        }
    }

    override fun ignoreUpEvent(ignore: Boolean) {
        mIgnoreUpEvent = ignore
    }

    override fun clearSelectState() {
        boardElementManager.getActionDelegate().releaseSelect()
    }

    override fun clearSelectStateOnly() {
        boardElementManager.getActionDelegate().releaseSelectOnly()
    }

    override fun setBoardActionInterceptor(boardActionInterceptor: BoardActionInterceptor) {
        this.boardActionInterceptor = boardActionInterceptor
    }

    override fun clearBoardActionInterceptor() {
        boardActionInterceptor = null
    }

    override fun getSelectElement(): StageElement? {
        return boardElementManager.getActionDelegate().getSelectElement()
    }

    /**
     * A null element is ignored rather than clearing the selection; clearSelectState does that.
     */
    override fun changeSelectElement(element: StageElement?) {
        boardElementManager.getActionDelegate().changeSelect(element ?: return)
    }

    /**
     * An index outside childList is silently ignored.
     */
    override fun changeSelectByIndex(index: Int) {
        boardElementManager.getRootElement().childList.getOrNull(index)?.let {
            boardElementManager.getActionDelegate().changeSelect(it)
        }
    }

    /**
     * Most gesture callbacks check this first and do nothing in WATCH_ONLY.
     */
    private fun isJustWatch(): Boolean {
        return mActionMode == BOARD_ACTION_MODE.WATCH_ONLY
    }

    /**
     * Double clicks are ignored in every mode.
     */
    override fun onDoubleClick(motionEvent: MotionEvent) {
    }

}
