/*
 * Builds every toolbar fragment of the stage screen and records each one twice: under a string
 * name in the caller's map, for lookup by name, and in the caller's list, in creation order. The
 * caller owns both collections, and the local helper registerToBase keeps them in step. Most
 * fragments are first handed the activity, board view, paragraph manager, data initializer and bar
 * controller through attach, then registered.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar

import androidx.fragment.app.Fragment

import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.ui.main.StageActivity
import com.alnedex.android.page.stage.ui.main.bar.StageBarController
import com.alnedex.android.page.stage.ui.main.bar.toolbar.draw.DrawToolbarFragment
import com.alnedex.android.page.stage.ui.main.bar.toolbar.operate.OperateFragment
import com.alnedex.android.page.stage.ui.main.bar.toolbar.path.PathToolbarFragment
import com.alnedex.android.page.stage.ui.main.bar.toolbar.preview.PreviewToolbarFragment
import com.alnedex.android.page.stage.ui.main.init.StageDataInitializer
import com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.FmodAudioToolbarFragment
import com.alnedex.android.page.stage.ui.main.operate.bar.content.time.ElementTimeSetFragment
import com.alnedex.android.page.stage.ui.main.workbench.StageWorkBench
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView

class AllToolBarRegister {
    companion object{
        fun registerAll(
            mChildFragmentList: MutableList<Fragment>,
            fragmentMap: MutableMap<String, Fragment>,
            stageActivity: StageActivity,
            boardSurfaceView: BoardSurfaceView,
            stageParagraphManager: StageParagraphManager,
            stageDataInitializer: StageDataInitializer,
            stageBarController: StageBarController,
            stageWorkBench: StageWorkBench,
        ){
            // Writes the map entry and appends to the list together; a repeated name would replace
            // the map entry while the list would hold both fragments.
            fun registerToBase(name: String, fragment: Fragment){
                fragmentMap[name] = fragment
                mChildFragmentList.add(fragment)
            }

            //操作元素  --element
            OperateFragment().also {
                it.attach(stageActivity, boardSurfaceView, stageParagraphManager, stageDataInitializer, stageBarController)
                registerToBase("operate_element", it)
            }.also {
                ElementTimeSetFragment().also { fragment ->
                    registerToBase("time_set_element", fragment)
                }
            }

            //预览功能 --preview
            PreviewToolbarFragment().also {
                // The name strings are the map keys, so a string passed to a controller's changeTo
                // or getFragment must match the one registered here.
                it.attach(stageActivity, boardSurfaceView, stageParagraphManager, stageDataInitializer, stageBarController)
                registerToBase("preview", it)
            }

            //音频  --audio
            FmodAudioToolbarFragment().also {
                it.attach(stageActivity, boardSurfaceView, stageParagraphManager, stageDataInitializer, stageBarController)
                registerToBase("fmod_audio", it)
            }



            //画笔模式   -- draw
            DrawToolbarFragment().also {
                it.attach(stageActivity, boardSurfaceView, stageParagraphManager, stageDataInitializer, stageBarController)
                registerToBase("draw", it)
            }


            //录制路径   -- record_path
            PathToolbarFragment().also {
                it.attach(stageActivity, boardSurfaceView, stageParagraphManager, stageDataInitializer, stageBarController)
                registerToBase("record_path", it)
            }

        }


    }



}
