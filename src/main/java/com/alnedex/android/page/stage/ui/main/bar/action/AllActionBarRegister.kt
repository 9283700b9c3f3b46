/*
 * Builds every action bar fragment, passes each the stage objects it needs, and records it in both
 * an ordered list and a name-keyed map owned by ActionBarController. Registration order becomes
 * list order, and the controller shows whatever lands first and treats it as the normal state. So
 * NormalActionBarFragment must stay the first fragment created here. All attach calls run before
 * the controller adds the fragments to the fragment manager, because registerAll returns before
 * that transaction is built.
 */
package com.alnedex.android.page.stage.ui.main.bar.action

import androidx.fragment.app.Fragment

import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.ui.main.StageActivity
import com.alnedex.android.page.stage.ui.main.bar.StageBarController
import com.alnedex.android.page.stage.ui.main.bar.action.all.preview.PreviewAllActionBarFragment
import com.alnedex.android.page.stage.ui.main.bar.action.back.EmptyBackActionBarFragment
import com.alnedex.android.page.stage.ui.main.bar.action.bone.animation.BoneAnimationActionBarFragment
import com.alnedex.android.page.stage.ui.main.bar.action.draw.DrawActionBarFragment
import com.alnedex.android.page.stage.ui.main.bar.action.face.FaceActionBarFragment
import com.alnedex.android.page.stage.ui.main.bar.action.normal.NormalActionBarFragment
import com.alnedex.android.page.stage.ui.main.bar.action.path.PathActionBarFragment
import com.alnedex.android.page.stage.ui.main.bar.action.record.audio.AudioActionBarFragment
import com.alnedex.android.page.stage.ui.main.bar.action.record.audio.BGMActionBarFragment
import com.alnedex.android.page.stage.ui.main.bar.action.record.audio.FmodAudioActionBarFragment
import com.alnedex.android.page.stage.ui.main.bar.action.record.audio.NewRecordAudioActionBarFragment
import com.alnedex.android.page.stage.ui.main.bar.action.record.audio.RecordAudioActionBarFragment
import com.alnedex.android.page.stage.ui.main.init.StageDataInitializer
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView

/**
 * Has no instance state; all work goes through the companion, and the caller supplies the
 * collections to fill.
 */
class AllActionBarRegister {

    companion object {
        /**
         * Appends to the given list and map rather than replacing them. Calling it twice on the
         * same collections adds a second set of fragments to the list, while the map points only
         * at the newer set.
         */
        fun registerAll(
                mChildFragmentList: MutableList<Fragment>,
                fragmentMap: MutableMap<String, Fragment>,
                stageActivity: StageActivity,
                boardSurfaceView: BoardSurfaceView,
                stageParagraphManager: StageParagraphManager,
                stageDataInitializer: StageDataInitializer,
                stageBarController: StageBarController) {

            // Registered first so that it becomes mChildFragmentList.first(), the bar the
            // controller shows on install and checks in isNormal.
            NormalActionBarFragment().apply {
                attach(stageActivity,
                        boardSurfaceView,
                        stageParagraphManager,
                        stageDataInitializer,
                        stageBarController
                )
                // registerToBase runs inside apply, so this refers to the newly built fragment,
                // not to the register object.
                registerToBase(
                        ActionBarNames.NORMAL,
                        this,
                        mChildFragmentList,
                        fragmentMap
                )
            }

            // Each block builds its fragment, attaches the stage objects and then files it; both
            // steps happen before any fragment transaction.
            DrawActionBarFragment().apply {
                attach(stageActivity,
                        boardSurfaceView,
                        stageParagraphManager,
                        stageDataInitializer,
                        stageBarController
                )
                registerToBase(
                        ActionBarNames.DRAW,
                        this,
                        mChildFragmentList,
                        fragmentMap
                )
            }

            // Filed under the EMPTY key even though the class name differs, so lookups go by
            // ActionBarNames keys, not by fragment class.
            EmptyBackActionBarFragment().apply {
                attach(stageActivity,
                        boardSurfaceView,
                        stageParagraphManager,
                        stageDataInitializer,
                        stageBarController
                )
                registerToBase(
                        ActionBarNames.EMPTY,
                        this,
                        mChildFragmentList,
                        fragmentMap
                )
            }

            PathActionBarFragment().apply {
                attach(stageActivity,
                        boardSurfaceView,
                        stageParagraphManager,
                        stageDataInitializer,
                        stageBarController
                )
                registerToBase(
                        ActionBarNames.PATH,
                        this,
                        mChildFragmentList,
                        fragmentMap
                )
            }

            // Unlike the others, this fragment gets only the bar controller from this call, with
            // no activity, board view, paragraph manager or data initializer.
            FaceActionBarFragment().apply {
                attach(stageBarController)
                registerToBase(
                        ActionBarNames.FACE,
                        this,
                        mChildFragmentList,
                        fragmentMap
                )
            }

            // From here on the same attach call is written with named arguments, passing the same
            // five objects as the blocks above.
            RecordAudioActionBarFragment().apply {
                attach(stageActivity = stageActivity,
                        boardSurfaceView = boardSurfaceView,
                        stageParagraphManager = stageParagraphManager,
                        stageDataInitializer = stageDataInitializer,
                        stageBarController = stageBarController)

                registerToBase(ActionBarNames.RECORD_AUDIO,
                        this,
                        mChildFragmentList,
                        fragmentMap)
            }

            NewRecordAudioActionBarFragment().apply {
                attach(stageActivity = stageActivity,
                        boardSurfaceView = boardSurfaceView,
                        stageParagraphManager = stageParagraphManager,
                        stageDataInitializer = stageDataInitializer,
                        stageBarController = stageBarController)

                registerToBase(ActionBarNames.NEW_RECORD,
                        this,
                        mChildFragmentList,
                        fragmentMap)
            }

            FmodAudioActionBarFragment().apply {
                attach(stageActivity = stageActivity,
                        boardSurfaceView = boardSurfaceView,
                        stageParagraphManager = stageParagraphManager,
                        stageDataInitializer = stageDataInitializer,
                        stageBarController = stageBarController)

                registerToBase(ActionBarNames.FMOD_AUDIO,
                        this,
                        mChildFragmentList,
                        fragmentMap)
            }
            // The controller reaches these later bars only through fragmentMap, by name.
            PreviewAllActionBarFragment().apply {
                attach(stageActivity = stageActivity,
                        boardSurfaceView = boardSurfaceView,
                        stageParagraphManager = stageParagraphManager,
                        stageDataInitializer = stageDataInitializer,
                        stageBarController = stageBarController)

                registerToBase(
                        ActionBarNames.PREVIEW_ALL,
                        this,
                        mChildFragmentList,
                        fragmentMap)
            }

            BoneAnimationActionBarFragment().apply {
                attach(stageActivity = stageActivity,
                        boardSurfaceView = boardSurfaceView,
                        stageParagraphManager = stageParagraphManager,
                        stageDataInitializer = stageDataInitializer,
                        stageBarController = stageBarController)

                registerToBase(
                        ActionBarNames.BONE_ANIMATION,
                        this,
                        mChildFragmentList,
                        fragmentMap)
            }

            AudioActionBarFragment().apply {
                attach(stageActivity = stageActivity,
                        boardSurfaceView = boardSurfaceView,
                        stageParagraphManager = stageParagraphManager,
                        stageDataInitializer = stageDataInitializer,
                        stageBarController = stageBarController)

                registerToBase(
                        ActionBarNames.AUDIO,
                        this,
                        mChildFragmentList,
                        fragmentMap)
            }

            // Last registration. Any name that toggleBar should be able to show must be filed in a
            // block like this one.
            BGMActionBarFragment().apply {
                attach(stageActivity = stageActivity,
                        boardSurfaceView = boardSurfaceView,
                        stageParagraphManager = stageParagraphManager,
                        stageDataInitializer = stageDataInitializer,
                        stageBarController = stageBarController)

                registerToBase(
                        ActionBarNames.BGM,
                        this,
                        mChildFragmentList,
                        fragmentMap)
            }

        }

        /**
         * 注册到base
         */
        private fun registerToBase(
                name: String,
                fragment: Fragment,
                mChildFragmentList: MutableList<Fragment>,
                fragmentMap: MutableMap<String, Fragment>) {

            // A repeated name replaces the earlier map entry, but the list add below keeps both
            // fragments. Both are then added to the container, while only the later one can be
            // toggled by name.
            fragmentMap[name] = fragment

            // The list keeps call order, which decides the first-shown bar and the order of add
            // operations in the controller's single transaction.
            mChildFragmentList.add(fragment)
        }

    }

}
