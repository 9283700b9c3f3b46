/*
 * Drives a toolbar for editing the animation frames of the board's selected HuoChaiRenElement: the
 * user picks a frame, poses the figure, saves the pose into that frame, plays the element's
 * animation span, and flips the bend of the selected IK constraint. BoneFrameProxy owns the frame
 * list UI and calls back through BoneFrameListener, while the board's controller reports the end
 * of playback through StageElementPlayListener. attach() must be called before the board can be
 * reached. onViewCreated() must run before anything touches the proxy. Each time the toolbar
 * becomes visible it picks up the selected element and loads its frames, and hiding it detaches
 * and drops that state.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar.bone.animation

import android.view.View
import android.widget.Button

import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.ui.main.StageActivity
import com.alnedex.android.page.stage.ui.main.bar.StageBarController
import com.alnedex.android.page.stage.ui.main.init.StageDataInitializer
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.core.display.listener.StageElementPlayListener
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement
import com.alnovik.piecesbone.entity.IkConstraint

class BoneAnimationToolbarFragment : BasicsFragment(), BoneFrameListener, StageElementPlayListener {

    /**
     * Created in onViewCreated; any use before that throws, which is why onVisibilityChanged
     * checks mViewCreated first.
     */
    private lateinit var mBoneFrameProxy: BoneFrameProxy

    override var mLayoutId: Int = R.layout.layout_bone_animation_toolbar
        set(layoutId) {
            field = layoutId
        }


    /**
     * Frame the done button saves into; compared with BoneFrameState ordinals to decide whether it
     * has a stored pose.
     */
    private var mCurrentBoneFrame: BoneFrame? = null
    /**
     * Only set when the toolbar becomes visible, and stays null if the selected element is another
     * type, which makes the done and play buttons do nothing.
     */
    private var mHuoChaiRenElement: HuoChaiRenElement? = null

    private lateinit var stageActivity: StageActivity
    private lateinit var stageBarController: StageBarController
    /**
     * Nullable so every board call is skipped until attach() supplies it.
     */
    private var boardSurfaceView: BoardSurfaceView? = null
    private lateinit var stageParagraphManager: StageParagraphManager
    private lateinit var stageDataInitializer: StageDataInitializer


    override fun onViewCreated() {
        mBoneFrameProxy = BoneFrameProxy(mRootView, this)

        mRootView.findViewById<Button>(R.id.done_btn).setOnClickListener {
            if (null == mHuoChaiRenElement) {
                return@setOnClickListener
            }
            // Stores the element's current pose under the frame's index, then lets the proxy
            // update that frame's display.
            mCurrentBoneFrame?.let {
                mHuoChaiRenElement?.saveFrame(it.index)
                mBoneFrameProxy.onFrameSave(it)
            }

            mCurrentBoneFrame?.let {
                // Advances to the next frame unless this is the last: with 3 frames, saving index
                // 1 moves to 2, saving index 2 stays on 2.
                if (it.index < mBoneFrameProxy.getFrameSize() - 1) {
                    mCurrentBoneFrame = mBoneFrameProxy.getAndSelectBoneFrame(it.index + 1)
                }
            }
        }

        mRootView.findViewById<Button>(R.id.play_btn).setOnClickListener click@{
            val controller = boardSurfaceView?.controller()
            if (null == controller) {
                return@click
            }
            mHuoChaiRenElement?.let {
                // Plays from the element's start time for its animation duration, passing this so
                // onStageElementPlayEnd can restore the edited frame afterwards.
                controller.playSpecTime(it.startTime.toLong(), it.startTime + it.queryAnimationDuration(), this)
            }
        }


        mCurrentBoneFrame = mBoneFrameProxy.getAndSelectBoneFrame(0)
    }

    override fun canAddFrame(): Boolean {
        return mHuoChaiRenElement?.let { hb ->
            hb.parent?.let {
                // This return exits canAddFrame directly with the element's answer for its
                // parent's duration; no element or no parent gives false.
                return hb.tryAddEmptyFrame(it.duration())
            }
        }
            ?: false
    }

    override fun onAddFrame(boneFrame: BoneFrame) {
        // The passed frame is not used; the element just appends an empty frame.
        mHuoChaiRenElement?.addEmptyFrame()
    }

    override fun onChooseFrame(boneFrame: BoneFrame) {
        mCurrentBoneFrame = boneFrame

        // Only frames with stored data have a pose to load; choosing an empty frame leaves the
        // board as it is.
        if (BoneFrameState.HAVE_DATA.ordinal == boneFrame.state) {
            mHuoChaiRenElement?.selectAnimationFrame(boneFrame.index)
            boardSurfaceView?.let {
                // Stops any running playback so the loaded pose is what gets drawn.
                it.controller().stop()
                it.controller().refreshDraw()
            }
        }
    }

    override fun onChangeBoneFrameBend(ikConstraint: IkConstraint, targetState: BoneBendState) {
        // OPPOSITE sets bend to true, REVERSE to false, and NONE leaves the constraint unchanged;
        // the board redraws in every case.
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

        boardSurfaceView?.let {
            it.controller().refreshDraw()
        }
    }

    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        if (!mViewCreated) {
            return
        }
        if (visibility == View.VISIBLE) {
            // XXX 只识别可活动元素
            boardSurfaceView?.let {
                mHuoChaiRenElement = it.actionController().getSelectElement() as? HuoChaiRenElement
                mHuoChaiRenElement?.let { element ->
                    val animationFrameStates = element.queryAnimationFrameStateList()
                    // An element with no stored frame states starts from the proxy's initial data;
                    // otherwise its states are converted into BoneFrame entries.
                    if (animationFrameStates.isEmpty()) {
                        mBoneFrameProxy.initData()
                    } else {
                        val list = BoneFrameUtil.transAnimationFrameDataToBoneStateFrame(animationFrameStates)
                        mBoneFrameProxy.reloadData(list)
                    }

                    mBoneFrameProxy.attachTo(element)
                }
            }

            // Runs even when no HuoChaiRenElement was found, so the first frame is always the
            // current one after showing.
            mCurrentBoneFrame = mBoneFrameProxy.getAndSelectBoneFrame(0)
        } else {
            // Detaches before clearing so the proxy stops following the element before its frames
            // are dropped.
            mBoneFrameProxy.detach()

            mHuoChaiRenElement = null
            mCurrentBoneFrame = null
            mBoneFrameProxy.clear()
        }
    }


    /**
     * Supplies the stage collaborators; until it runs, boardSurfaceView is null and the play
     * button returns early.
     */
    fun attach(
        stageActivity: StageActivity,
        boardSurfaceView: BoardSurfaceView,
        stageParagraphManager: StageParagraphManager,
        stageDataInitializer: StageDataInitializer,
        stageBarController: StageBarController
    ) {
        this.stageActivity = stageActivity
        this.boardSurfaceView = boardSurfaceView
        this.stageParagraphManager = stageParagraphManager
        this.stageDataInitializer = stageDataInitializer
        this.stageBarController = stageBarController

    }

    override fun onStageElementPlayEnd() {
        boardSurfaceView?.let {
            mCurrentBoneFrame?.let { frame ->
                if (BoneFrameState.HAVE_DATA.ordinal == frame.state) {
                    mHuoChaiRenElement?.selectAnimationFrame(frame.index)
                }
            }
            it.controller().refreshDraw()
        }
    }

    /**
     * Only the end of playback needs handling here.
     */
    override fun onStageElementPlayStart() {

    }

    override fun onStageElementPlayTimeUpdate(nowTime: Long) {

    }
}
