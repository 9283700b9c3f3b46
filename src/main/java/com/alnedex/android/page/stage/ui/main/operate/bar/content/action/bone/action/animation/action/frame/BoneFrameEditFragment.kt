/*
 * Edits the key frames of a bone animation for the HuoChaiRenElement selected on the board. When
 * the fragment becomes visible, it builds a frame list from the element's edit bone animation
 * action and hands it to BoneFrameProxy, which drives the RecyclerView and reports user actions
 * back through boneFrameListener. Switching frames saves the frame being left, selects the new
 * frame's point in time on the element's edit action manager, and redraws the board. Preview plays
 * the element over its animation span and switches back to the edit UI when playback ends.
 * mViewExiting and mCurrentHuoChaiRenElement are shared state that exitEditMode and hiding reset,
 * so late callbacks do nothing.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageButton

import androidx.recyclerview.widget.RecyclerView

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.appcompat.widget.BackPressListener
import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.basics.ui.app.view.ViewValues
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.component.IStageComponentOwner
import com.alnedex.android.page.stage.ui.main.component.IStageComponentProvider
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.data.BoneFrameAnimationUtil
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.data.BoneFramePointInTimeUtil
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.bend.BoneBendProxy
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.item.BoneBendState
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.item.BoneFrame
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.item.BoneFrameListener
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.item.BoneFrameProxy
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.item.BoneFrameState
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.ui.BoneFrameEditUiProxy
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.ui.BoneFrameOperator
import com.alnedex.android.play.stage.board.widget.controller.BOARD_ACTION_MODE
import com.alnedex.android.play.stage.core.common.draw.state.RealtimeDrawState
import com.alnedex.android.play.stage.core.display.listener.StageElementPlayListener
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.EditBoneAnimationAction
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement
import com.alnovik.piecesbone.entity.IkConstraint

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class BoneFrameEditFragment : BasicsFragment(), BackPressListener, BoneFrameOperator {

    override var mLayoutId: Int = R.layout.fragment_bone_action_frame_edit
        set(value) {
            field = value
        }

    /**
     * Assigned in onViewCreated, so any callback or exitEditMode that runs before the view exists
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var boneFrameProxy: BoneFrameProxy

    private lateinit var mBoneFrameUiProxy: BoneFrameEditUiProxy

    /**
     * Attached to the element each time the fragment becomes visible with a selected
     * HuoChaiRenElement, and detached in exitEditMode.
     */
    private lateinit var mBoneBendProxy: BoneBendProxy

    /**
     * Set only when the fragment becomes visible and the board's selected element is a
     * HuoChaiRenElement. It is cleared on hide and on exitEditMode, so every use goes through a
     * null check.
     */
    private var mCurrentHuoChaiRenElement: HuoChaiRenElement? = null

    /**
     * Set true by exitEditMode and false when the fragment becomes visible. The play-end callback
     * checks it both before and inside its coroutine.
     */
    private var mViewExiting = false

    /**
     * The order matters. BoneFrameProxy needs boneFrameListener, which was already initialized as
     * a property during construction. The UI proxy wraps boneFrameProxy, and the bend proxy reads
     * mOperateBar only after mBoneFrameUiProxy.onViewCreate has run.
     */
    override fun onViewCreated() {
        val context = mRootView!!.context
        val boneFrameRecyclerView =
            mRootView!!.findViewById<RecyclerView>(R.id.bone_frame_recycler_view)
        boneFrameProxy = BoneFrameProxy(
            context, boneFrameRecyclerView,
            boneFrameListener
        )
        mBoneFrameUiProxy = BoneFrameEditUiProxy(boneFrameProxy, this)

        mBoneFrameUiProxy.onViewCreate(mRootView!!)

        val boneBendOperateBar = mBoneFrameUiProxy.mOperateBar
        mBoneBendProxy =
            BoneBendProxy(boneBendOperateBar, boneFrameListener)
    }

    /**
     * The UI switches to preview before the element check. With no element, or with no edit
     * action, nothing is played, but the preview UI stays, and avoidTimeRangeCheck may already be
     * true.
     */
    override fun previewFrameAnimation() {
        val componentProvider = requireStageComponentProviderOrNull() ?: return
        componentProvider.provideStageEventHandler()
            .changeCurrentUiTo("preview_bone_animation_in_edit_view")
        val boardSurfaceView = componentProvider.provideBoardSurfaceView()

        val huoChaiRenElement = mCurrentHuoChaiRenElement
        if (huoChaiRenElement != null) {
            huoChaiRenElement.avoidTimeRangeCheck = true
            val editAction =
                huoChaiRenElement.requestHelper().getEditActionManger().getEditAction()
                    ?: return
            val startTime = huoChaiRenElement.startTime
            // The end time is the start plus the animation duration. For example, startTime 1000
            // and duration 2500 give endTime 3500, converted to Long.
            val endTime = (startTime + editAction.animation.getDuration()).toLong()
            // The draw helper is prepared for preview before playback starts, so the first played
            // frame already uses the preview state.
            huoChaiRenElement.requestHelper().getLowLevelDrawHelper().animationLowHelper
                .statefulController.preparePreviewEdit()
            boardSurfaceView.controller()
                .playSpecTime(startTime.toLong(), endTime, stageElementPlayListener)
        }
    }

    override fun queryCurrentHuoChaiRenElement(): HuoChaiRenElement? {
        return mCurrentHuoChaiRenElement
    }

    override fun requireFragmentContext(): Context {
        return requireContext()
    }

    override fun requireFragmentActivity(): Activity {
        return requireActivity()
    }

    /**
     * The flag is raised first, so a play-end callback that is already pending bails out instead
     * of touching the cleared proxy or the released element.
     */
    override fun exitEditMode() {
        mViewExiting = true
        boneFrameProxy.clear()
        mBoneBendProxy.detach()
        mCurrentHuoChaiRenElement = null
    }

    /**
     * Only the end of playback is handled. It restores the edit UI and reselects the frame that
     * was current before preview.
     */
    private val stageElementPlayListener = object : StageElementPlayListener {
        override fun onStageElementPlayStart() {
        }

        override fun onStageElementPlayEnd() {
            if (mViewExiting) {
                return
            }
            // The frame, element and provider are captured here. The coroutine then works on these
            // snapshots even if the fields change before it runs.
            val currentFrame = boneFrameProxy.getCurrentFrameOrNull() ?: return
            val huoChaiRenElement = mCurrentHuoChaiRenElement ?: return
            val componentProvider = requireStageComponentProviderOrNull() ?: return
            // Return to the edit view on the main thread once the preview has finished
            GlobalScope.launch(Dispatchers.Main) {
                // This is checked again because exitEditMode may run between launch and the
                // main-thread dispatch.
                if (mViewExiting) {
                    return@launch
                }
                componentProvider.provideStageEventHandler().changeCurrentUiTo("edit_bone_animation_in_edit_view")
                val boardSurfaceView = componentProvider.provideBoardSurfaceView()
                // Only HAVE_DATA frames map to a point in time. For other states, the board is
                // only redrawn.
                if (currentFrame.state == BoneFrameState.HAVE_DATA.ordinal) {
                    val targetTime = BoneFramePointInTimeUtil.getPointInTime(currentFrame)
                    huoChaiRenElement.requestHelper().getEditActionManger()
                        .selectEditAnimationFrame(targetTime)
                }
                boardSurfaceView.controller().refreshDraw()
            }
        }

        override fun onStageElementPlayTimeUpdate(nowTime: Long) {
        }
    }

    /**
     * Only the frame being left is saved. The target frame is handled by the caller,
     * onSelectFrame.
     */
    override fun onOperateFrameChanged(from: BoneFrame?, to: BoneFrame?) {
        if (from != null) {
            saveBoneFrame(from)
        }
    }

    private fun saveBoneFrame(boneFrame: BoneFrame) {
        // The ADD placeholder, created with index -1 in onAnimationActionDataChanged, has no
        // animation data, so it is only logged.
        if (boneFrame.state == BoneFrameState.ADD.ordinal) {
            logger.info("saveBoneFrame index:${boneFrame.index} state:add")
            return
        }
        logger.info("saveBoneFrame index:${boneFrame.index}")
        val huoChaiRenElement = mCurrentHuoChaiRenElement ?: return
        // The element's current pose is written into the action at this frame's point in time,
        // then the proxy is told the frame was saved.
        val targetTime = BoneFramePointInTimeUtil.getPointInTime(boneFrame)
        huoChaiRenElement.requestHelper().getEditActionManger()
            .saveFrameForBoneAnimationAction(targetTime)
        boneFrameProxy.onFrameSave(boneFrame)
    }

    /**
     * After the base class handles the change, VISIBLE_AGAIN returns early, so the element, frame
     * list and toolbar are not set up a second time.
     */
    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        if (visibility == ViewValues.VISIBLE_AGAIN) {
            return
        }
        if (isFragmentVisible(visibility)) {
            mViewExiting = false
            val provider = requireStageComponentProviderOrNull()
            val boardSurfaceView = provider?.provideBoardSurfaceView()
            if (boardSurfaceView != null) {
                val huoChaiRenElement =
                    boardSurfaceView.actionController().getSelectElement() as? HuoChaiRenElement
                if (huoChaiRenElement != null) {
                    mCurrentHuoChaiRenElement = huoChaiRenElement
                    val boneAnimationEditAction =
                        huoChaiRenElement.requestHelper().getEditActionManger()
                            .queryEditBoneAnimationAction()
                    if (boneAnimationEditAction != null) {
                        // Index 0 selects the first frame. If the list is empty, the fallback in
                        // onAnimationActionDataChanged passes -1 instead.
                        onAnimationActionDataChanged(
                            boneAnimationEditAction,
                            huoChaiRenElement,
                            0
                        )
                        // The realtime draw state and the focus-select mode are set only when an
                        // edit action exists. Without one, only a toast is shown.
                        boardSurfaceView.controller()
                            .setRealtimeDrawState(RealtimeDrawState.EDIT_ACTION)
                        boardSurfaceView.actionController()
                            .changeMode(BOARD_ACTION_MODE.FOCUS_SELECT)
                    } else {
                        ToastActor.tipDefault(
                            requireContext(),
                            ResourcesUtil.getString(R.string.element_no_option)
                        )
                    }
                    // The bend proxy is attached whenever a HuoChaiRenElement is selected, even
                    // when it has no bone animation action.
                    mBoneBendProxy.attachTo(huoChaiRenElement)
                } else {
                    ToastActor.tipDefault(
                        requireContext(),
                        ResourcesUtil.getString(R.string.element_no_option)
                    )
                }
            }
            // The board tool bar is hidden and the frame operate bar is placed in the transparent
            // container. The hidden branch reverses this: it removes the bar first, then shows the
            // tool bar.
            val componentProvider = requireStageComponentProviderOrNull()
            if (componentProvider != null) {
                val boardTransparentBar =
                    componentProvider.provideStageOperateBar().boardTransparentBar
                boardTransparentBar.hideBoardTooBar()
                val contentContainerView = boardTransparentBar.getBoardTransparentContainerView()
                mBoneFrameUiProxy.mOperateBar.addToTransparentBar(contentContainerView)
            }

        } else {
            // Dropping the element here makes the listener callbacks and saveBoneFrame skip
            // element work while the fragment is hidden.
            mCurrentHuoChaiRenElement = null
            val componentProvider = requireStageComponentProviderOrNull()
            if (componentProvider != null) {
                val boardTransparentBar =
                    componentProvider.provideStageOperateBar().boardTransparentBar
                val contentContainerView = boardTransparentBar.getBoardTransparentContainerView()
                mBoneFrameUiProxy.mOperateBar.removeFromTransparentBar(contentContainerView)
                boardTransparentBar.showBoardToolBar()
            }
        }
    }


    /**
     * The list is rebuilt from the action every time and the whole list is reloaded. Data frames
     * and the single ADD placeholder go to the proxy as separate lists.
     */
    override fun onAnimationActionDataChanged(
        action: EditBoneAnimationAction,
        huoChaiRenElement: HuoChaiRenElement,
        selectIndex: Int
    ) {
        val boneFrameDataList = mutableListOf<BoneFrame>()
        boneFrameDataList.addAll(
            BoneFrameAnimationUtil.createBoneFrameListForAction(action, huoChaiRenElement)
        )

        val addBoneFrameList = mutableListOf<BoneFrame>()
        addBoneFrameList.add(BoneFrame(-1, BoneFrameState.ADD.ordinal))

        // Selection beyond the last data frame falls back to the last one
        if (selectIndex >= boneFrameDataList.size - 1) {
            // For example, with 4 data frames, selectIndex 3 or 5 both select index 3, while
            // selectIndex 2 uses the else branch. With no data frames, -1 is passed.
            boneFrameProxy.reloadData(
                boneFrameDataList,
                addBoneFrameList,
                boneFrameDataList.size - 1
            )
        } else {
            boneFrameProxy.reloadData(
                boneFrameDataList,
                addBoneFrameList,
                selectIndex
            )
        }
    }


    private val boneFrameListener = object : BoneFrameListener {

        // The order is: save the frame being left, select the target frame's time on the element
        // and redraw, then update the delete button.
        override fun onSelectFrame(fromBoneFrame: BoneFrame?, toBoneFrame: BoneFrame) {
            logger.info("onSelectFrame ${fromBoneFrame?.index} -> ${toBoneFrame?.index}")
            onOperateFrameChanged(fromBoneFrame, toBoneFrame)
            if (toBoneFrame != null && mCurrentHuoChaiRenElement != null) {
                mCurrentHuoChaiRenElement?.let { huoChaiRenElement ->
                    if (toBoneFrame.state == BoneFrameState.HAVE_DATA.ordinal) {
                        val targetTime = BoneFramePointInTimeUtil.getPointInTime(toBoneFrame)
                        huoChaiRenElement.requestHelper().getEditActionManger()
                            .selectEditAnimationFrame(targetTime)
                        val provider = requireStageComponentProviderOrNull()
                        provider?.provideBoardSurfaceView()?.controller()?.refreshDraw()

                    } else {
                        logger.info("onSelectFrame selectEditAnimationFrame not run for toBoneFrame.state=${toBoneFrame.state}")
                    }
                }
            } else {
                logger.info("onSelectFrame selectEditAnimationFrame not run for toBoneFrame=${toBoneFrame}, mCurrentHuoChaiRenElement=${mCurrentHuoChaiRenElement.toString()}")
            }
            if (toBoneFrame != null) {
                // The delete button shows only on the last data frame when there are at least two.
                // With 3 frames, index 2 shows it and index 1 hides it; with 1 frame, it is always
                // hidden. INVISIBLE keeps its layout space.
                if (boneFrameProxy.getDataFrameSize() > 1 && toBoneFrame.index == boneFrameProxy.getDataFrameSize() - 1) {
                    mRootView!!.findViewById<ImageButton>(R.id.delete_action_frame_btn)
                        .setVisibility(View.VISIBLE)
                } else {
                    mRootView!!.findViewById<ImageButton>(R.id.delete_action_frame_btn)
                        .setVisibility(View.INVISIBLE)
                }
            }
        }

        // Adds a frame through the element's edit action manager. It does nothing when no element
        // is held.
        override fun onAddFrame(boneFrame: BoneFrame) {
            mCurrentHuoChaiRenElement?.requestHelper()?.getEditActionManger()
                ?.addFrameForBoneAnimationAction()
        }

        // Adding a frame is never refused here.
        override fun canAddFrame(): Boolean {
            return true
        }

        // OPPOSITE sets bend to true and REVERSE sets it to false. Any other state leaves the
        // constraint as it is, but the board is still redrawn.
        override fun onChangeBoneFrameBend(ikConstraint: IkConstraint, targetState: BoneBendState) {
            when (targetState) {
                BoneBendState.OPPOSITE -> {
                    ikConstraint.setBend(true)
                }
                BoneBendState.REVERSE -> {
                    ikConstraint.setBend(false)
                }
                else -> {
                }
            }
            requireStageComponentProviderOrNull()?.provideBoardSurfaceView()?.controller()
                ?.refreshDraw()
        }

    }

    /**
     * The UI proxy decides whether the back press is consumed.
     */
    override fun onBackPress(): Boolean {
        return mBoneFrameUiProxy.onBackPress()
    }

    /**
     * Returns null when the fragment is not attached to an activity or the activity does not
     * implement IStageComponentOwner. This is why every stage access goes through the OrNull path.
     */
    private fun requireStageComponentOwnerOrNull(): IStageComponentOwner? {
        return activity as? IStageComponentOwner
    }

    override fun requireStageComponentProviderOrNull(): IStageComponentProvider? {
        return requireStageComponentOwnerOrNull()?.componentProvider
    }

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(BoneFrameEditFragment::class.java)

        /**
         * Held in the companion, so the value is process-wide and shared by all instances.
         * updateCurrentBoneActionInfo writes it together with currentBoneActionResourceType.
         */
        var currentBoneActionUid: Long = 0
        var currentBoneActionResourceType: Int = 0

        fun updateCurrentBoneActionInfo(uid: Long, resourceType: Int) {
            currentBoneActionUid = uid
            currentBoneActionResourceType = resourceType
        }

        const val CHOOSE_DIALOG_CREATE_NEW_ACTION = 0
        const val CHOOSE_DIALOG_OVERWRITE_ACTION = 1
    }

}
