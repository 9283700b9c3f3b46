/*
 * Holds the board's single root element group and applies every element edit (add, remove,
 * replace, reorder, query) to whichever root is current, asking the draw face to redraw after most
 * of them. Playback, stopping, scaling and per-frame preparation are passed on to the
 * ElementDrawFace, with the current realtime draw state supplied to stop and redraw calls. It also
 * tracks the last touch-down point and the element most recently inserted. Construction ends by
 * adding a background color element through the same path as any other add, which stops playback
 * and redraws.
 */
package com.alnedex.android.play.stage.board.widget.board

import android.graphics.Point

import com.alnedex.android.play.stage.board.widget.board.action.ElementActionDelegate
import com.alnedex.android.play.stage.board.widget.board.draw.DrawElementDelegate
import com.alnedex.android.play.stage.board.widget.controller.BoardScaleController
import com.alnedex.android.play.stage.board.widget.controller.BoardSurfaceController
import com.alnedex.android.play.stage.board.widget.controller.listener.ElementOperateListener
import com.alnedex.android.play.stage.core.common.draw.state.RealtimeDrawState
import com.alnedex.android.play.stage.core.common.element.IndexedStageElement
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.common.element.StageElementLayerLevel
import com.alnedex.android.play.stage.core.display.ElementDrawFace
import com.alnedex.android.play.stage.core.display.listener.StageElementPlayListener
import com.alnedex.android.play.stage.core.draw.common.graphics.PaintAttribute
import com.alnedex.android.play.stage.core.element.color.ColorElement
import com.alnedex.android.play.stage.core.element.frame.FrameElement

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * 板子元素管理
 */
class BoardElementManager internal constructor(private val elementDrawFace: ElementDrawFace) :
    BoardSurfaceController {

    companion object {
        val logger: Logger = LoggerFactory.getLogger(BoardElementManager::class.java)
    }

    /**
     * Set to the element just inserted by each add or replace call, and cleared by removeElement.
     */
    private var mFocusElement: StageElement? = null
    private var mCurrentElementBeginTime: Long = 0
    /**
     * Swapped by setRootElement and attachNewRootElement; every later element operation and redraw
     * uses the newest root.
     */
    private var mRootElement: StageElementGroup = FrameElement() // 整体根
    /**
     * Mutated in place, so the instance returned by getLastDownPoint reflects later touches; (0,0)
     * is treated as "not yet set" by onBoardViewSizeChanged.
     */
    private var mLastDownPoint: Point = Point(0, 0)
    /**
     * Both delegates receive this before the init block runs; property initializers run in
     * declaration order first, so they already exist when init calls addElement.
     */
    private var mDrawElementDelegate = DrawElementDelegate(this, elementDrawFace)
    private var mElementActionDelegate = ElementActionDelegate(this, elementDrawFace)
    val scaleController =
        BoardScaleController()
    /**
     * Passed to every redraw and to stopPlay; it stays NORMAL until setRealtimeDrawState gets a
     * non-null value.
     */
    private var mRealtimeDrawState: RealtimeDrawState = RealtimeDrawState.NORMAL

    /**
     * Goes through addElement, so the background starts at 0, ends at the root's current endTime,
     * becomes the focus element and triggers a first draw.
     */
    init {
        val element = ColorElement()
        element.color = "#FF1E1E2C"
        element.layerLevel = StageElementLayerLevel.BACK_GROUND
        addElement(element)
    }

    fun getRealtimeDrawState(): RealtimeDrawState {
        return mRealtimeDrawState
    }

    fun onDownPoint(x: Float, y: Float) {
        // Coordinates are truncated toward zero, e.g. 12.9 becomes 12.
        mLastDownPoint.x = x.toInt()
        mLastDownPoint.y = y.toInt()
    }

    override fun changeNextElement(name: String?) {
        logger.info("changeNextElement name:"+name)
        // A null name returns early without reaching the delegate.
        mDrawElementDelegate.changeNextElement(name ?: return)
    }

    override fun clear() {
        logger.info("clear")
        mRootElement.clear()
        requestDraw() // 重绘界面
    }

    override fun play(stageElementPlayListener: StageElementPlayListener) {
        logger.info("play " + mRootElement::class.java.simpleName + " start:" + mRootElement.startTime + " end:" + mRootElement.endTime)
        elementDrawFace.playElement(mRootElement, stageElementPlayListener)
    }

    override fun playSpecTime(startTime: Long, endTime: Long, stageElementPlayListener: StageElementPlayListener) {
        logger.info("playSpecTime " + mRootElement::class.java.simpleName + " start:" + startTime + " end:" + endTime)
        elementDrawFace.playElementWithSpecTime(mRootElement, startTime, endTime, stageElementPlayListener)
    }

    override fun stop() {
        logger.info("stop")
        elementDrawFace.stopPlay(mRealtimeDrawState)
    }

    override fun getCurrentDrawPaintAttribute(): PaintAttribute {
        return mDrawElementDelegate.getCurrentDrawPaintAttribute()
    }

    override fun addElement(stageElement: StageElement) {
        // Playback is stopped before the tree changes, so the new element is never added while the
        // root is playing.
        stop() // 结束播放了

        System.currentTimeMillis()
        logger.info("addElement item:$stageElement")
        // Times are relative to the root: with a root endTime of 5000 the element spans 0 to 5000.
        stageElement.startTime = 0 // 首先保存相对时间
        stageElement.endTime = mRootElement.endTime
        mFocusElement = stageElement // 新建元素后，直接选择当前元素
        mRootElement.addChild(stageElement)

        requestDraw() // 重绘界面
    }

    /**
     * Unlike addElement this neither stops playback nor redraws; callers need refreshDraw to see
     * the change.
     */
    override fun addElementBySpecTime(stageElement: StageElement, startTime: Int, endTime: Int) {
        System.currentTimeMillis()
        logger.info("addElement item:$stageElement")
        stageElement.startTime = startTime // 首先保存相对时间
        stageElement.endTime = endTime
        mFocusElement = stageElement // 新建元素后，直接选择当前元素
        mRootElement.addChild(stageElement)
    }

    override fun removeElement(stageElement: StageElement) {
        // Focus is cleared even if the removed element was not the focused one.
        mFocusElement = null
        mRootElement.removeChild(stageElement)
        refreshDraw()
    }

    override fun getLastDownPoint(): Point {
        return mLastDownPoint
    }

    fun getDrawDelegate(): DrawElementDelegate {
        return mDrawElementDelegate
    }

    fun getActionDelegate(): ElementActionDelegate {
        return mElementActionDelegate
    }

    override fun replaceLayerChild(stageElement: StageElement) {
        System.currentTimeMillis()
        logger.info("replaceLayerChild item:$stageElement")
        stageElement.startTime = 0 // 首先保存相对时间
        stageElement.endTime = mRootElement.endTime
        mFocusElement = stageElement // 新建元素后，直接选择当前元素
        // The element's own layerLevel selects which layer child the group replaces.
        mRootElement.replaceLayerChild(stageElement.layerLevel, stageElement)

        requestDraw() // 重绘界面
    }

    override fun replaceChildByName(stageElement: StageElement) {
        logger.info("replayChildByName item:" + stageElement)

        stageElement.startTime = 0 // 首先保存相对时间
        stageElement.endTime = mRootElement.endTime
        mFocusElement = stageElement // 新建元素后，直接选择当前元素
        // Both the name and the element are handed to the group, which decides what replacing by
        // name means.
        mRootElement.removeChildByName(stageElement.name, stageElement)

        requestDraw() // 重绘界面
    }

    override fun getRootElement(): StageElementGroup {
        return mRootElement
    }

    override fun setRootElement(rootElement: StageElementGroup) {
        // setRootElement redraws after the swap, while attachNewRootElement swaps without drawing.
        mRootElement = rootElement
        // 重设根元素时做一次绘制
        requestDraw()
    }

    override fun attachNewRootElement(rootElement: StageElementGroup) {
        mRootElement = rootElement
    }

    /**
     * This call and the reorder, exchange and query calls below do not redraw; callers must call
     * refreshDraw afterwards.
     */
    override fun replaceElement(source: StageElement, target: StageElement) {
        mRootElement.replaceElement(source, target)
    }

    override fun orderElementChild() {
        mRootElement.orderChildren()
    }

    override fun queryChildWithIndex(test: (StageElement) -> Boolean): MutableList<IndexedStageElement> {
        // The caller's plain predicate is invoked with the group lambda's receiver element, and
        // the result is copied into a new mutable list.
        return mRootElement.queryChildWithIndex { test(this) }.toMutableList()
    }

    override fun queryChildIndex(element: StageElement): Int {
        return mRootElement.queryChildIndex(element)
    }

    override fun exchangeChild(aIndex: Int, bIndex: Int) {
        mRootElement.exchangeChild(aIndex, bIndex)
    }

    override fun addElementOperateListener(listener: ElementOperateListener) {
        mElementActionDelegate.addListener(listener)
    }

    override fun removeElementOperateListener(listener: ElementOperateListener) {
        mElementActionDelegate.removeListener(listener)
    }

    override fun prepareDrawRealTime() {
        // Posted as a Runnable rather than run here; the root is read when the runnable executes,
        // so a later root swap affects it.
        elementDrawFace.postAction(Runnable {
            mRootElement.prepareDrawRealTime()
        })
    }

    override fun prepareDrawAtTime(relativeTime: Int) {
        elementDrawFace.postAction(Runnable {
            // relativeTime is captured at post time.
            mRootElement.prepareDrawAtTime(relativeTime)
        })
    }

    override fun refreshDraw() {
        requestDraw()
    }

    override fun setRealtimeDrawState(realtimeDrawState: RealtimeDrawState?) {
        // A null state returns early and keeps the current state.
        mRealtimeDrawState = realtimeDrawState ?: return
    }

    override fun scale(
        scaleX: Float,
        scaleY: Float,
        pivotX: Float,
        pivotY: Float
    ) {
        elementDrawFace.scale(scaleX, scaleY, pivotX, pivotY)
    }

    override fun clearScale() {
        elementDrawFace.clearScale()
    }

    private fun requestDraw() { // 重绘界面
        elementDrawFace.drawElementWithState(mRootElement, mRealtimeDrawState)
    }

    fun onBoardViewSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Only an unset point is replaced with the view centre, e.g. w=1080, h=1920 gives (540,
        // 960); a real touch at exactly (0,0) counts as unset too.
        if (mLastDownPoint.x == 0 && mLastDownPoint.y == 0) {
            mLastDownPoint.set(w / 2, h / 2)
            logger.info("update last down point to $mLastDownPoint")
        }
    }
}
