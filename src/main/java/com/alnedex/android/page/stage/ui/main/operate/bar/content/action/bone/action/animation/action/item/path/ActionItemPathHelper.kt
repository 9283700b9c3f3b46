/*
 * Coordinates path editing and previewing of one bone element's animation actions on a board
 * surface. attach supplies the surface and board size to BoneActionPathUiHelper. Until attach is
 * called the surface is null, so previews and redraws are skipped. changeWorkElement picks the
 * element, and startEditPath and endEditPath bracket an edit session tracked by action,
 * actionIndex and settingPathDoing. Previews are passed on to ActionItemPreviewHelper, which is
 * constructed with this helper. When playback ends while no action is held, onPreviewPathEnd runs,
 * and a click outside the path ends editing and forces a redraw.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.item.path

import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.item.preview.ActionItemPreviewHelper
import com.alnedex.android.play.stage.board.common.state.anim.BoardEventStateListener
import com.alnedex.android.play.stage.board.common.state.anim.bone.BoneActionPathUiHelper
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.core.display.listener.StageElementPlayListener
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationAction
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement
import com.callevex.android.stage.common.size.BoardSize

/**
 * 骨骼动效编辑时的路径编辑帮助类
 */
class ActionItemPathHelper : StageElementPlayListener, BoardEventStateListener {

    private var boardSurfaceView: BoardSurfaceView? = null

    /**
     * action is null and actionIndex is -1 whenever no path edit session holds an action; they are
     * always reset together.
     */
    private var action: BoneAnimationAction? = null
    private var actionIndex: Int = -1

    /**
     * The preview helper receives this instance at construction, linking previews to this helper.
     */
    private val previewPathHelper: ActionItemPreviewHelper = ActionItemPreviewHelper(this)

    private var boneElement: HuoChaiRenElement? = null

    private var mAnimationUiHelper: BoneActionPathUiHelper = BoneActionPathUiHelper()

    //是否正在设置路径动画
    var settingPathDoing = false

    fun attach(boardSurfaceView: BoardSurfaceView, boardIntentSize: BoardSize) {
        this.boardSurfaceView = boardSurfaceView
        mAnimationUiHelper.setEnvironment(
            boardSurfaceView,
            boardIntentSize.width.toFloat(),
            boardIntentSize.height.toFloat(),
        )
    }

    fun changeWorkElement(boneElement: HuoChaiRenElement) {
        // The reset only happens when a different element arrives (equality check), so passing the
        // same element keeps an in-progress action. settingPathDoing is not touched here.
        if (this.boneElement != boneElement) {
            this.boneElement = boneElement
            actionIndex = -1
            action = null
        }
    }

    /**
     * 启动动作路径编辑
     */
    fun startEditPath(
        action: BoneAnimationAction, actionIndex: Int, boardWidth: Float, boardHeight: Float
    ) {
        this.action = action
        this.actionIndex = actionIndex
        settingPathDoing = true
        // Without a work element the session flags are still set, but no UI edit is started.
        // onEditPathQuit later skips finishEdit because boneElement is null.
        boneElement?.let {
            mAnimationUiHelper.startEdit(
                it, action, actionIndex, this
            )
        }
    }

    /**
     * 完成动作路径编辑
     */
    fun endEditPath() {
        // The flag guard makes repeated calls harmless: only the first call after startEditPath
        // finishes the edit and clears the state.
        if (settingPathDoing) {
            settingPathDoing = false
            onEditPathQuit()
            action = null
            actionIndex = -1
        }
    }

    /**
     * 当动作路径编辑操作退出
     */
    private fun onEditPathQuit() {
        // finishEdit is only called when both an element and an action exist, matching a startEdit
        // that actually ran.
        if (boneElement != null && action != null) {
            mAnimationUiHelper.finishEdit()
        }
    }

    /**
     * 预览当前骨骼的所有动效
     */
    fun previewAllBoneAction() {
        //结束正在编辑的路径
        onEditPathQuit()
        // Clearing the action makes onStageElementPlayEnd treat the coming playback end as a
        // preview end. settingPathDoing is left as it is and is passed on there.
        action = null
        actionIndex = -1

        //预览所有动画
        boardSurfaceView?.let {
            boneElement?.let { currentWorkElement ->
                previewPathHelper.previewAllBoneAction(it, currentWorkElement)
            }
        }
    }

    /**
     * 预览指定的骨骼元素的指定的动画效果
     */
    fun previewTheSpecialBoneAction(
        boneElement: HuoChaiRenElement,
        boardSurfaceView: BoardSurfaceView,
        action: BoneAnimationAction,
    ) {
        previewPathHelper.previewTheSpecialBoneAction(boneElement, boardSurfaceView, action)
    }

    /************************
     * 下面是播放监听相关的回调处理
     */
    override fun onStageElementPlayStart() {
    }

    override fun onStageElementPlayTimeUpdate(nowTime: Long) {
    }

    override fun onStageElementPlayEnd() {
        // A held action means a path edit session is active, and then playback end is ignored.
        if (null == action) {
            boardSurfaceView?.let {
                boneElement?.let { currentWorkElement ->
                    previewPathHelper.onPreviewPathEnd(
                        it, currentWorkElement, settingPathDoing
                    )
                }
            }
        }
    }

    /****************************************
     * 下面是点击用户的动作的相应
     */
    override fun onUserClickOutPosition(x: Float, y: Float) {
        // endEditPath does nothing when no edit is active, but the redraw below still runs on
        // every outside click.
        endEditPath()
        //确保刷新下屏幕
        boardSurfaceView?.let { boardSurfaceView ->
            boardSurfaceView.controller().prepareDrawRealTime()
            // prepareDrawRealTime runs before refreshDraw so the redraw happens in real-time
            // drawing mode.
            boardSurfaceView.controller().refreshDraw()
        }
    }

    /******************************************************
     * 下面是特定元素时间轴预览
     */
    fun previewTheNormalBoneAction(
        boneElement: HuoChaiRenElement,
        boardSurfaceView: BoardSurfaceView,
        listIndex: Int,
        actionIndex: Int,
        boneAnimationAction: BoneAnimationAction,
    ) {
        // The work is posted to the element, and avoidTimeRangeCheck is set to true and not reset
        // here.
        boneElement.postAction {
            boneElement.avoidTimeRangeCheck = true
            boneElement.requestHelper()
                .lowLevelDrawHelper.animationLowHelper.statefulController
            // With at least two snapshots there is a next node, so the preview runs from this node
            // along the path; with zero or one, the no-path preview is used instead.
            if (boneAnimationAction.snap_list.size >= 2) {
                //预览指定的节点至下一个节点
                previewPathHelper.previewTheBoneActionInAnimationListWithPath(
                    boneElement, boardSurfaceView, boneAnimationAction, actionIndex
                )
            } else {
                previewPathHelper.previewTheBoneActionInAnimationListWithNoPath(
                    boneElement, boardSurfaceView, boneAnimationAction, actionIndex
                )
            }
        }
    }
}
