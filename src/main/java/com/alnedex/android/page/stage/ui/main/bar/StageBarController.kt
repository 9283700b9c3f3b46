/*
 * Switches the stage editing screen between modes such as normal, drawing, path recording,
 * previews, audio and face recording, aside and bone animation. Each mode method sets the action
 * bar, the main or second toolbar and the board's action mode together, passing string keys equal
 * to the matching StageBarStateNames values. Most modes record their name through setNewState.
 * Some, like changeToRecordPath and changeToCanvasDraw, assign the field directly, and
 * changeToProcess leaves it unchanged. The stored name decides behaviour only in
 * onUnSelectElement; back handling asks the action bar instead.
 */
package com.alnedex.android.page.stage.ui.main.bar

import android.app.Activity
import androidx.fragment.app.Fragment
import com.alnedex.android.direct.service.service.ServiceContext
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.ui.main.bar.action.ActionBarController
import com.alnedex.android.page.stage.ui.main.bar.toolbar.FragmentToolBarController
import com.alnedex.android.page.stage.ui.main.bar.toolbar.SecondToolbarController
import com.alnedex.android.page.stage.ui.main.workbench.StageWorkBench
import com.alnedex.android.page.stage.ui.main.zone.BoardZoneProxy
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.board.widget.controller.BOARD_ACTION_MODE
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * All collaborators are passed in and exposed as public vals; the controller creates none of them
 * and only drives their state.
 */
@Deprecated("Use StageOperateBarController instead")
class StageBarController(
    val activity: Activity,
    val boardSurfaceView: BoardSurfaceView,
    val actionBarController: ActionBarController,
    val toolBarController: FragmentToolBarController,
    val secondToolbarController: SecondToolbarController,
    val stageParagraphManager: StageParagraphManager,
    val boardWorkBench: StageWorkBench,
    val stageZoneProxy: BoardZoneProxy
) {
    /**
     * 当前状态名称，可根据此值动态区分是否是某一个状态，然后去做某些特定的事情
     */
    private var mCurrentStateName = StageBarStateNames.NORMAL

    /**
     * Shared by every instance, and used only to log the outcome of onUnSelectElement.
     */
    companion object{
        private val logger: Logger = LoggerFactory.getLogger(StageBarController::class.java)
    }

    fun changeToBarListFragment(index: Int) {
    }

    /**
     * 录制运动轨迹
     */
    fun changeToRecordPath() {
        // Assigned directly instead of through setNewState, so onStateChanged does not run for
        // this switch.
        mCurrentStateName = StageBarStateNames.RECORD_PATH
        actionBarController.toggleBar("record_path")
        toolBarController.changeTo("record_path")
    }

    /**
     * 完成轨迹录制，返回到正常状态下
     */
    fun onDoneRecordPath() {
        // changeToNormal runs first, putting the board back into FREE_CHOOSE; the selection is
        // then cleared in that mode.
        changeToNormal()
        boardSurfaceView.actionController().clearSelectState()
    }

    /**
     * 进入绘图状态的第二层bar
     */
    fun changeToCanvasDraw(canvasDrawName: String) {
        // Like changeToRecordPath, this skips setNewState and its onStateChanged call.
        mCurrentStateName = StageBarStateNames.DRAW

        // The element name is handed to the board controller before the bars change and before the
        // board enters DRAW mode.
        boardSurfaceView.controller().changeNextElement(canvasDrawName)
        actionBarController.toggleBar("draw")
        toolBarController.changeTo("draw")
        boardSurfaceView.actionController().changeMode(BOARD_ACTION_MODE.DRAW)
    }

    /**
     * 切换到正常状态下
     */
    fun changeToNormal() {
        setNewState(StageBarStateNames.NORMAL)

        actionBarController.toggleBar("normal")
        toolBarController.changeTo("normal")

        // The board goes back to free selection, prepares real-time drawing and only then
        // refreshes, so the redraw uses the prepared state.
        boardSurfaceView.actionController().changeMode(BOARD_ACTION_MODE.FREE_CHOOSE)
        boardSurfaceView.controller().prepareDrawRealTime()
        boardSurfaceView.controller().refreshDraw()
    }

    /**
     * 单页预览
     */
    fun changeToPreview() {
        ServiceContext.user()
        setNewState(StageBarStateNames.PREVIEW)

        // Preview disables editing on the board by switching it to watch-only mode.
        boardSurfaceView.actionController().changeMode(BOARD_ACTION_MODE.WATCH_ONLY)
        // The action bar key "empty" matches no StageBarStateNames value, while the toolbar gets
        // the PREVIEW value "preview".
        actionBarController.toggleBar("empty")

        toolBarController.changeTo("preview")

    }

    /**
     * 多页预览
     */
    fun changeToPreviewAll() {
        setNewState(StageBarStateNames.PREVIEW_ALL)

        boardSurfaceView.actionController().changeMode(BOARD_ACTION_MODE.WATCH_ONLY)
        actionBarController.toggleBar("preview_all")
        toolBarController.changeTo("preview_all")
    }

    /**
     * 进入视频处理中的页面
     */
    fun changeToProcess() {
        // mCurrentStateName is not updated here, so a later onUnSelectElement still acts on the
        // previous state's name.
        boardSurfaceView.actionController().changeMode(BOARD_ACTION_MODE.FREE_CHOOSE)

        // The main toolbar is cleared and the second toolbar gets PROCESS_ELEMENT, whose value is
        // "operate_process".
        toolBarController.showNothing()
        secondToolbarController.changeTo(StageBarStateNames.PROCESS_ELEMENT)

        boardSurfaceView.controller().prepareDrawRealTime()
        boardSurfaceView.controller().refreshDraw()
    }

    /**
     * 进入音频录制状态
     */
    fun changeToRecordAudio() {
        setNewState(StageBarStateNames.RECORD_AUDIO)

        // The board controller is stopped before the recording bars appear and the board turns
        // watch-only.
        boardSurfaceView.controller().stop()
        actionBarController.toggleBar("record_audio")
        toolBarController.changeTo("record_audio")

        boardSurfaceView.actionController().changeMode(BOARD_ACTION_MODE.WATCH_ONLY)
    }

    /**
     * 进入音频录制状态 -- new
     */
    fun changeToNewRecord() {
        setNewState(StageBarStateNames.NEW_RECORD)

        boardSurfaceView.controller().stop()
        actionBarController.toggleBar("new_record")
        toolBarController.changeTo("new_record")

        boardSurfaceView.actionController().changeMode(BOARD_ACTION_MODE.WATCH_ONLY)
    }


    /**
     * 进入文字转音频状态
     */
    fun changeToFmodAudio() {
        setNewState(StageBarStateNames.FMOD_AUDIO)

        boardSurfaceView.controller().stop()

        actionBarController.toggleBar("fmod_audio")
        toolBarController.changeTo("fmod_audio")

        boardSurfaceView.actionController().changeMode(BOARD_ACTION_MODE.WATCH_ONLY)
    }

    /**
     * 进入音频编辑状态
     */
    fun changeToAudio() {
        // Unlike the other audio modes, this uses the second toolbar and leaves the board in
        // FREE_CHOOSE, so elements stay selectable.
        setNewState(StageBarStateNames.AUDIO_ELEMENT)

        boardSurfaceView.controller().stop()
        actionBarController.toggleBar("audio_element")
        secondToolbarController.changeTo("audio_element")

        boardSurfaceView.actionController().changeMode(BOARD_ACTION_MODE.FREE_CHOOSE)
    }

    /**
     * 进入旁白编辑状态
     */
    fun changeToAside() {
        // Only the second toolbar changes here; the action bar keeps whatever bar it showed
        // before.
        setNewState(StageBarStateNames.ASIDE_ELEMENT)

        boardSurfaceView.controller().stop()

        secondToolbarController.changeTo("aside_element")


        boardSurfaceView.actionController().changeMode(BOARD_ACTION_MODE.WATCH_ONLY)
    }

    /**
     * 进入背景音乐编辑
     */
    fun changeToBGMAudio() {
        setNewState(StageBarStateNames.BGM_ELEMENT)

        boardSurfaceView.controller().stop()
        actionBarController.toggleBar("bgm_element")
        secondToolbarController.changeTo("bgm_element")

        boardSurfaceView.actionController().changeMode(BOARD_ACTION_MODE.WATCH_ONLY)
    }

    /**
     * 取消录制行走轨迹
     */
    fun onCancelRecordPath() {
        // Takes the same path as onDoneRecordPath: back to normal, then clear the selection.
        changeToNormal()
        boardSurfaceView.actionController().clearSelectState()
    }

    fun onSelectElement() {
        changeToOperate()
    }

    fun onUnSelectElement() {
        // Example: from OPERATE_ELEMENT the state becomes NORMAL and only the main toolbar
        // switches to "normal". From DRAW, nothing changes and a log line is written. Unlike
        // changeToNormal, this branch leaves the action bar and the board mode alone.
        if (shouldChangeToNormalWhenUnSelect(mCurrentStateName)) {
            logger.info("onUnSelectElement changeTo(StageToolBarNames.ELEMENT_LIST_BAR)")

            setNewState(StageBarStateNames.NORMAL)
            toolBarController.changeTo("normal")
        } else {
            logger.info("onUnSelectElement not work mCurrentStateName:" + mCurrentStateName)
        }
    }

    private fun changeToOperate() {
    }

    /**
     * 返回键处理：非正常状态时切回正常状态并返回true
     */
    fun onBackPressed(): Boolean {
        // The decision comes from the action bar's own state, not from mCurrentStateName. A mode
        // that never toggles the action bar, such as changeToAside, is judged by the bar it left
        // behind.
        val backPress = !actionBarController.isNormal()
        if (backPress) {
            changeToNormal()
        }
        return backPress
    }



    /**
     * The old name is captured before it is overwritten, so onStateChanged receives both the
     * previous and the new state.
     */
    private fun setNewState(stateName: String) {
        val oldStateName = mCurrentStateName
        mCurrentStateName = stateName
        onStateChanged(oldStateName, stateName)
    }

    private fun onStateChanged(oldStateName: String, newStateName: String) {
        if (newStateName == StageBarStateNames.NORMAL) {
        } else {
        }
    }

    /**
     * 进入录像状态
     * mode 保存类型
     */
    fun changeToRecordFace(mode: String) {
        setNewState(StageBarStateNames.RECORD_FACE)
        // The mode is stored under the key "mode" in the workbench's next-element attributes
        // before the bars switch. This holds the value for the element created next.
        boardWorkBench.putNextElementAttributeMap(
            mapOf("mode" to mode))

        actionBarController.toggleBar("record_face")
        toolBarController.changeTo("record_face")

        boardSurfaceView.actionController().changeMode(BOARD_ACTION_MODE.WATCH_ONLY)
    }

    fun changeToEditBoneAnimation() {
        setNewState(StageBarStateNames.BONE_ANIMATION)
        boardSurfaceView.controller().stop()

        actionBarController.toggleBar("edit_bone_action")
        toolBarController.changeTo("edit_bone_action")

        // Bone editing uses FOCUS_SELECT rather than the watch-only or free-choose modes used
        // elsewhere.
        boardSurfaceView.actionController().changeMode(BOARD_ACTION_MODE.FOCUS_SELECT)
    }


    fun execOnToolBarFragment(toolBarName :String, action:(fragment: Fragment)->Unit){
        // If the toolbar controller returns no fragment for the name, the action is simply not
        // invoked.
        toolBarController.getFragment(toolBarName)?.let {
            action.invoke(it)
        }
    }

}
