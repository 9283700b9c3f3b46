/*
 * StageWorkBench binds one Activity, board surface view and paragraph manager, and builds its
 * action, display, role, menu and configuration proxies plus an activity-result manager when it is
 * constructed. Image elements are created asynchronously through StageElementCreateHelper; on
 * success they are either centred on the board and linked to role audio through the paragraph
 * manager, or turned into backgrounds handed to the event handler. Methods that take a container
 * go through the board controller when that container is the board's root element, and otherwise
 * edit the group's children directly. Background placement does nothing until onEventHandlerReady
 * has stored a handler.
 */
package com.alnedex.android.page.stage.ui.main.workbench

import android.app.Activity
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.ui.main.component.IStageComponentOwner
import com.alnedex.android.page.stage.ui.main.component.IStageComponentProvider
import com.alnedex.android.page.stage.ui.main.handler.StageEventHandler
import com.alnedex.android.page.stage.ui.main.handler.element.bg.BackgroundSource
import com.alnedex.android.page.stage.ui.main.helper.StageElementCreateHelper
import com.alnedex.android.page.stage.ui.main.workbench.action.StageWorkBenchActionProxy
import com.alnedex.android.page.stage.ui.main.workbench.conf.WorkBenchConfProxy
import com.alnedex.android.page.stage.ui.main.workbench.display.DisplayProxy
import com.alnedex.android.page.stage.ui.main.workbench.menu.MenuOperateProxy
import com.alnedex.android.page.stage.ui.main.workbench.menu.MenuViewProxy
import com.alnedex.android.page.stage.ui.main.workbench.role.RoleOperateProxy
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.common.util.BgElementSizeUtil
import com.alnedex.android.play.stage.core.common.util.StageElementUtil
import com.alnedex.android.play.stage.core.draft.audio.AudioElement
import com.alnedex.android.play.stage.core.element.dynamic.capture.face.CaptureFaceElement
import com.alnedex.android.play.stage.core.element.text.TextElement
import com.syneren.android.util.FileDescUtil
import com.callevex.android.library.util.ActivityResultUtil
import com.callevex.android.stage.common.size.BoardSize
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * stage  工作台
 */
class StageWorkBench(
    val activity: Activity,
    /**
     * 舞台相关
     */
    val stageBoardSurfaceView: BoardSurfaceView,
    val mStageParagraphManager: StageParagraphManager,
    boardSize: BoardSize
) {

    /**
     * 页面相关
     */
    val actionProxy = StageWorkBenchActionProxy(this)

    /**
     * 显示相关
     */
    val displayProxy = DisplayProxy(this)

    /**
     * 角色操作 代理
     */
    val roleOperateProxy =
        RoleOperateProxy(stageBoardSurfaceView, mStageParagraphManager)

    /**
     * 菜单操作 代理
     */
    val menuOperateProxy =
        MenuOperateProxy(stageBoardSurfaceView, mStageParagraphManager)

    /**
     * 菜单相关 代理
     */
    val menuViewProxy =
        MenuViewProxy(activity, stageBoardSurfaceView)

    /**
     * 工作台 配置 代理
     */
    val confProxy =
        WorkBenchConfProxy(boardSize)

    /**
     * activity 的result 分发处理器
     */
    val activityResultProcessorManager = ActivityResultUtil.newManager(activity)


    /**
     * Teardown only uninstalls the menu view proxy; the other proxies are left as they are.
     */
    fun onDestroy() {
        menuViewProxy.uninstall()
    }


    /**
     * Set only by replaceFaceElement, so getCurrentElement returns the last face element swapped
     * in, or null before any swap.
     */
    private var mCurrentElement: StageElement? = null

    /**
     * The current element is recorded before the controller performs its name-based child
     * replacement.
     */
    fun replaceFaceElement(element: CaptureFaceElement) {
        mCurrentElement = element
        stageBoardSurfaceView.controller().replaceChildByName(element)
    }

    /**
     * Removal goes straight to the board controller and leaves mCurrentElement untouched, even
     * when it is the same element.
     */
    fun removeElement(stageElement: StageElement) {
        stageBoardSurfaceView.controller().removeElement(stageElement)

    }

    fun getCurrentElement(): StageElement? = mCurrentElement


    /**
     * The map instance itself never changes; putNextElementAttributeMap only swaps its contents,
     * so anyone holding this reference sees the new entries.
     */
    val nextElementAttributeMap = mutableMapOf<String, String>()

    /**
     * Replaces rather than merges: clear runs first, so keys missing from the argument disappear;
     * an empty argument leaves the map empty.
     */
    fun putNextElementAttributeMap(nextElementAttributeMap: Map<String, String>) {
        this.nextElementAttributeMap.clear()
        this.nextElementAttributeMap.putAll(nextElementAttributeMap)
    }

    /**
     * The source is picked by prefix: any descriptor starting with "http", including those
     * starting with "https", is loaded over the network, and everything else is resolved as a
     * local file. elementProcess runs on the new element before it becomes a background, so its
     * changes are in place before the size is fitted. On failure only the message is shown as a
     * toast and the code is ignored.
     */
    fun setBackgroundImageElement(
        fileDesc: String,
        source: BackgroundSource,
        elementProcess: (StageElement) -> Unit

    ) {
        if (fileDesc.startsWith("http")) {
            StageElementCreateHelper
                .createNetImageTypeElement(fileDesc)
                .onSuccess {
                    elementProcess(it)
                    addElementAsBackground(it, source)
                }
                .onFail { code, message ->
                    ToastActor.tip(activity, message)
                }
                .execute()
        } else {
            // The descriptor string is split into the uri and path pair that the local image
            // creator needs.
            val desc = FileDescUtil.resolve(fileDesc)
            StageElementCreateHelper
                .createLocalImageElementByUriAndPath(desc.uri, desc.path)
                .onSuccess {
                    elementProcess(it)
                    addElementAsBackground(it, source)
                }
                .onFail { code, message ->
                    ToastActor.tip(activity, message)
                }
                .execute()

        }
    }


    /**
     * The element is flagged as a background, then its size is fitted to the board's width and
     * height as floats, and only then passed to the background handler.
     */
    private fun addElementAsBackground(stageElement: StageElement, source: BackgroundSource) {
        StageElementUtil.toBackground(stageElement)
        BgElementSizeUtil.fixBgElementSize(
            stageElement,
            confProxy.boardSize.width.toFloat(),
            confProxy.boardSize.height.toFloat()
        )
        BgElementSizeUtil.fixBgElementSize(
            stageElement,
            confProxy.boardSize.width.toFloat(),
            confProxy.boardSize.height.toFloat()
        )

        // If no event handler has been stored yet, or it returns no background handler, the
        // converted element is silently not added.
        mStageEventHandler?.queryBackgroundHandler()
            ?.addBackgroundElement(stageElement, source)
    }

    /**
     * Adds with element type "good", an empty role name and role id 0, using path.hashCode() as
     * the specific role id, so the same path always gives the same id, and that id may be
     * negative.
     */
    fun createLocalImageElementByUriAndPathAndAddToBoard(uri: String, path: String, mainType: Int) {
        StageElementCreateHelper
            .createLocalImageElementByUriAndPath(uri, path)
            .onSuccess {
                it.main_type = mainType
                addElementToBoard(
                    it, "good", "", 0, path.hashCode(),
                    confProxy.boardSize,
                    stageBoardSurfaceView,
                    mStageParagraphManager
                )
            }
            .onFail { code, message ->
                ToastActor.tip(activity, message)
            }
            .execute()
    }

    /**
     * 添加元素到舞台上
     */
    fun addElementToBoard(
        it: StageElement, elementType: String, roleName: String, roleId: Int,
        specRoleId: Int,
        intentBoardSize: BoardSize,
        boardSurfaceView: BoardSurfaceView,
        paragraphManager: StageParagraphManager
    ) {
        // Centres the element on the given board size; for example a 1080x1920 board and a 200x100
        // element give left 440 and top 910.
        it.roleName = roleName
        StageElementUtil.setLeftTop(
            it,
            intentBoardSize.width / 2.0f - it.displayWidth / 2,
            intentBoardSize.height / 2.0f - it.displayHeight / 2.0f
        )
        boardSurfaceView.controller().addElement(it)
        // The paragraph manager returns the audio element for this role and time span, and the new
        // element takes its role id from it.
        val audioElement = paragraphManager.handleRoleData(
            roleId,
            roleName, it.startTime, it.endTime
        )
        it.roleId = audioElement.roleId

        // For "good" elements the specific role id overrides the one just assigned and is written
        // back to the audio element, so both end up with the same id, for example the path hash.
        if (elementType == "good") {
            it.roleId = specRoleId
            audioElement.roleId = it.roleId
        }
        // The newly added element always becomes the selected one, unlike the audio variants,
        // which respect quiet.
        boardSurfaceView.actionController().changeSelectElement(it)


        // Logs the requested role id next to the id finally kept, which differ whenever the "good"
        // override or the paragraph manager changed it.
        logger.info("firstId {} realyId {}", roleId, it.roleId)

        // Text elements open the shared edit bar titled with input_text, but only when the
        // activity implements IStageComponentOwner and returns a provider; otherwise nothing is
        // shown.
        if (it is TextElement) {
            val componentProvider = requireStageComponentProviderOrNull()
            if (null != componentProvider) {
                val editTextProxy = componentProvider.provideCommonEditTextBar()
                val title =
                    activity.resources.getString(com.alnedex.android.page.stage.R.string.input_text)
                editTextProxy.showEditText(title)
            }
        }
    }

    /**
     * 给舞台添加 指定时间相对于另一个组件内的元素
     */
    fun addElementToBoardForAudioElementWithSpecTime(
        element: StageElement,
        container: StageElementGroup,
        startTime: Int,
        endTime: Int,
        audioElement: AudioElement,
        intentBoardSize: BoardSize,
        boardSurfaceView: BoardSurfaceView,
        quiet: Boolean
    ) {
        // Role id and name are copied from the audio element; text elements also take its record
        // id, widened to Long.
        element.roleId = audioElement.roleId
        element.roleName = audioElement.roleName
        if (element is TextElement) {
            element.updateRecordId(audioElement.recordId.toLong())
        }

        StageElementUtil.setLeftTop(
            element,
            intentBoardSize.width / 2.0f - element.displayWidth / 2,
            intentBoardSize.height / 2.0f - element.displayHeight / 2.0f
        )
        // For the root, the controller adds with the given times and selects the element unless
        // quiet; for a nested group, the times are set and the child is added directly, with no
        // selection whatever quiet says.
        if (boardSurfaceView.controller().getRootElement() == container) {
            boardSurfaceView.controller().addElementBySpecTime(element, startTime, endTime)
            if (!quiet) {
                boardSurfaceView.actionController().changeSelectElement(element)

            }
        } else {
            doAddElementToContainerWithSpecTime(element, container, startTime, endTime)
        }


    }


    /**
     * Unlike the add variant, no record id is copied here. The element is passed as both the old
     * and the new argument of replaceElement.
     */
    fun replaceElementToBoardForAudioElement(
        element: StageElement,
        container: StageElementGroup,
        audioElement: AudioElement,
        intentBoardSize: BoardSize,
        boardSurfaceView: BoardSurfaceView,
        quiet: Boolean
    ) {
        element.roleId = audioElement.roleId
        element.roleName = audioElement.roleName
        StageElementUtil.setLeftTop(
            element,
            intentBoardSize.width / 2.0f - element.displayWidth / 2,
            intentBoardSize.height / 2.0f - element.displayHeight / 2.0f
        )
        if (boardSurfaceView.controller().getRootElement() == container) {
            boardSurfaceView.controller().replaceElement(element, element)
            if (!quiet) {
                boardSurfaceView.actionController().changeSelectElement(element)

            }
        } else {

            // The nested path resets the element to span the whole container, from 0 to the
            // container's endTime, and any earlier times are discarded.
            doReplaceElementToContainer(element, container)
        }


    }


    /**
     * Root containers go through the board controller; any other group drops the child itself.
     */
    fun removeElementForContainer(
        stageElement: StageElement,
        container: StageElementGroup,
        boardSurfaceView: BoardSurfaceView
    ) {
        if (boardSurfaceView.controller().getRootElement() == container) {
            boardSurfaceView.controller().removeElement(stageElement)
        } else {
            container.removeChild(stageElement)
        }
    }

    /**
     * Gives the element the container's full span: a container ending at 5000 yields startTime 0
     * and endTime 5000.
     */
    private fun doAddElementToContainer(element: StageElement, container: StageElementGroup) {
        element.startTime = 0
        element.endTime = container.endTime
        container.addChild(element)
    }

    private fun doReplaceElementToContainer(element: StageElement, container: StageElementGroup) {
        element.startTime = 0
        element.endTime = container.endTime
        container.replaceElement(element, element)

    }

    /**
     * The caller's times are kept as given; they are not clipped to the container's span.
     */
    private fun doAddElementToContainerWithSpecTime(
        element: StageElement,
        container: StageElementGroup,
        startTime: Int,
        endTime: Int
    ) {
        element.startTime = startTime
        element.endTime = endTime
        container.addChild(element)

    }

    private fun doReplaceElementToContainerWithSpecTime(
        element: StageElement,
        container: StageElementGroup,
        startTime: Int,
        endTime: Int
    ) {
        element.startTime = startTime
        element.endTime = endTime
        container.replaceElement(element, element)

    }

    /**
     * 事件处理 handler 准备
     */
    private var mStageEventHandler: StageEventHandler? = null
    /**
     * Stores the handler for background placement, forwards it to the menu and role proxies, and
     * only then routes menu clicks to menuOperateProxy, so a click handled there already has a
     * handler.
     */
    fun onEventHandlerReady(stageEventHandler: StageEventHandler) {
        mStageEventHandler = stageEventHandler
        menuOperateProxy.onEventHandlerReady(stageEventHandler)
        roleOperateProxy.onEventHandlerReady(stageEventHandler)
        roleOperateProxy.attchOnPopItemClickListener(object :
            RoleOperateProxy.OnPopItemClickListener {
            override fun onPopItemClickListener(index: Int, name: String) {
            }
        })
        menuViewProxy.setOnMenuItemClickListener(menuOperateProxy)
    }

    fun onCreate() {

    }

    companion object {

        /**
         * Shared by every instance; used to log role id changes in addElementToBoard.
         */
        val logger: Logger = LoggerFactory.getLogger(StageWorkBench::class.java)

        /**
         * Request codes with distinct values, so activity results for different requests can be
         * told apart.
         */
        const val ACTIVITY_CODE_CHOOSE_IMAGE = 1000
        const val ACTIVITY_CODE_CHOOSE_IMAGE_ZONE = 1003

        const val ACTIVITY_CODE_CHOOSE_ROLE = 1001

        const val ACTIVITY_CODE_CLIP_BG = 1002

    }

    /**
     * Safe cast: an activity that does not implement IStageComponentOwner yields null instead of
     * throwing.
     */
    private fun requireStageComponentOwnerOrNull(): IStageComponentOwner? {
        return activity as? IStageComponentOwner
    }

    private fun requireStageComponentProviderOrNull(): IStageComponentProvider? {
        val owner = requireStageComponentOwnerOrNull()
        return owner?.componentProvider
    }


    /**
     * The back press outcome is whatever menuViewProxy reports; no other proxy is consulted.
     */
    fun onBackPress(): Boolean {
        return menuViewProxy.onBackPress()
    }
}
