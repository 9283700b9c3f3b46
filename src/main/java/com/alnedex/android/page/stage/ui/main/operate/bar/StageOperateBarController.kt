/*
 * Owns the stage's operate bars and switches the panel UI between named states. It builds the sit
 * bar, two transparent bars and a tab proxy from the activity at construction; onActivityCreate
 * and onStageComponentReady must then run so the top bar is created, the sit bar gets its
 * component provider and the bars are installed. changeTo maps a state name to a high bar and a
 * low bar on the sit bar and records the name, while changeToCanvasDraw switches the board into
 * draw mode. It also exposes the root and second bottom containers for other bars.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar

import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity

import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.component.IStageComponentProvider
import com.alnedex.android.page.stage.ui.main.operate.bar.sitbar.SitBar
import com.alnedex.android.page.stage.ui.main.operate.bar.sitbar.low.LowBarNames
import com.alnedex.android.page.stage.ui.main.operate.bar.transparent.BottomTransparentBar
import com.alnedex.android.page.stage.ui.main.operate.bar.transparent.TopTransparentBar
import com.alnedex.android.play.stage.board.widget.controller.BOARD_ACTION_MODE
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.StageElementGroup

import org.slf4j.LoggerFactory

/**
 * 操作栏控制器，负责面板ui状态的改变
 *
 */
class StageOperateBarController(
    val activity: AppCompatActivity
) : IStageOperateBarController,
    IStageOperateBar {

    companion object {
        private val logger = LoggerFactory.getLogger(StageOperateBarController::class.java)
    }

    /**
     * Null until onStageComponentReady, so changeToCanvasDraw leaves the board untouched before
     * then.
     */
    var stageComponentProvider: IStageComponentProvider? = null

    /**
     * Looked up at construction, so the activity's content view must already be set when this
     * controller is created.
     */
    val flatBarView = activity.findViewById<RelativeLayout>(R.id.flat_bar_container)
    val sitBar: SitBar = SitBar(activity)
    val bottomCommonBarProxy: BottomCommonBarProxy = BottomCommonBarProxy()
    val bottomTransParentBar = BottomTransparentBar(activity)
    val topTransParentBar = TopTransparentBar(activity)
    /**
     * Written only by changeToCanvasDraw, which sets it to DRAW; changeTo does not touch it.
     */
    var mCurrentStateName = ""

    fun onActivityCreate() {
        topTransParentBar.onCreate()
    }

    fun onStageComponentReady(stageComponentProvider: IStageComponentProvider) {
        this.stageComponentProvider = stageComponentProvider
        sitBar.onStageComponentReady(stageComponentProvider)
        sitBar.install()
        bottomTransParentBar.install()
    }

    override fun changeTo(name: String) {
        logger.info("changeTo name=$name")
        val highBarName: String
        // Only the frame-editing state picks the frame low bar; every other name, e.g.
        // OPERATE_ELEMENT, uses the NORMAL low bar.
        if (name == StageOperateBarStateNames.EDIT_BONE_ANIMATION_FRAME) {
            highBarName = LowBarNames.EDIT_BONE_ANIMATION_FRAME
        } else {
            highBarName = LowBarNames.NORMAL
        }
        // A state-specific high bar is shown only if the sit bar has one for this name; the
        // following showHighBar or hideHighBar call then sets overall visibility, so frame editing
        // hides the high bar even if it was just shown.
        if (sitBar.doHighBarHasTarget(name)) {
            // 有高层级的bar进行显示
            sitBar.showHighBar(name)
        }
        if (highBarName == LowBarNames.EDIT_BONE_ANIMATION_FRAME) {
            // 逐帧编辑时隐藏高层级的bar
            sitBar.hideHighBar()
        } else {
            // 显示
            sitBar.showHighBar()
        }
        sitBar.showLowBar(highBarName)
        // Recorded for queryCurrentOperateBarName; empty until the first changeTo.
        mCurrentOperateBarName = name
    }

    /**
     * 请先使用changeTo
     */
    fun queryCurrentOperateBarName(): String{
        return mCurrentOperateBarName
    }

    fun isHighBar(name: String) = sitBar.doHighBarHasTarget(name)

    fun isFocusName(name: String): Boolean {
        return StageOperateBarStateNames.EDIT_BONE_ANIMATION_FRAME == name
    }

    private var mCurrentOperateBarName: String = ""

    /**
     * 在选择绘制形状的时候会切换到此处，然后使用控制器自动切换到对应的画布形状
     */
    override fun changeToCanvasDraw(canvasDrawName: String) {
        stageComponentProvider?.provideBoardSurfaceView()?.let {
            it.controller().changeNextElement(canvasDrawName)
            it.actionController().changeMode(BOARD_ACTION_MODE.DRAW)
        }
        mCurrentStateName = StageOperateBarStateNames.DRAW
    }

    /**
     * Returns the sit bar's answer, telling the activity whether the back press was consumed.
     */
    fun onBackPressed(): Boolean {
        return sitBar.onBackPress()
    }

    override val boardTransparentBar: BottomTransparentBar
        get() = bottomTransParentBar

    override val topTransparentBar: TopTransparentBar
        get() = topTransParentBar

    override fun getContentRootView(): ViewGroup {
        return activity.findViewById<FrameLayout>(R.id.stage_root)
    }

    override fun getSecondBottomContainer(): ViewGroup {
        return activity.findViewById<FrameLayout>(R.id.second_bottom_container)
    }

    fun onActivityResume() {
        sitBar.onActivityResume()
    }

    override fun onSelectElement(stageElement: StageElement) {
    }

    override fun onReSelectElement(stageElement: StageElement) {

    }

    override fun onUnSelectElement(stageElement: StageElement?) {
    }

    override fun onElementMove(element: StageElement, eventPoint: MotionEvent) {
    }

    override fun onDeleteElement(stageElement: StageElement) {
    }

    override fun onAudioElementRemoveByStageElement(
        stageElement: StageElement,
        stageElementGroup: StageElementGroup
    ) {
    }

}
