/*
 * Coordinates the stage editing page by sending activity lifecycle calls, event-bus messages and
 * board element callbacks to a set of specialised handlers. Callers must follow a set order:
 * onCreate subscribes to role-choice events, onStageDataReady registers the material listeners and
 * attaches this object to the board controller, and exitBind cancels those listeners. The
 * workbench arrives later through onWorkBenchReady, and any method that needs it does nothing
 * until then. Role id and name pass to element-adding code through StageSpecialEventHandler's
 * companion fields, and paragraphManager is the shared source for paragraphs, audio and timing.
 */
package com.alnedex.android.page.stage.ui.main.handler

import android.graphics.Rect
import android.text.TextUtils
import android.view.MotionEvent

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.SimpleCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.basics.service.event.EventCanceler
import com.alnedex.android.basics.service.event.EventListener
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.service.event.helper.MultiEventInterestClient
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.direct.service.bean.AudioMaterial
import com.alnedex.android.direct.service.bean.BoneMaterialElement
import com.alnedex.android.direct.service.bean.MaterialElementType
import com.alnedex.android.direct.service.bean.SpecBoneMaterialElement
import com.alnedex.android.direct.service.bean.TypedMaterialElement
import com.alnedex.android.direct.service.bean.bone.action.extraction.BoneActionExtractionResult
import com.alnedex.android.direct.service.bean.material.PiecesSceneMaterialElement
import com.alnedex.android.direct.service.event.EventContract
import com.alnedex.android.direct.service.service.ServiceContext
import com.alnedex.android.direct.service.support.event.param.UserChooseRoleParam
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.material.loader.MaterialLoader
import com.alnedex.android.page.stage.paragraph.StageParagraph
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.ui.main.StageActivity
import com.alnedex.android.page.stage.ui.main.bar.toolbar.operate.TypedElementOperateItem
import com.alnedex.android.page.stage.ui.main.handler.audio.AudioEventHandler
import com.alnedex.android.page.stage.ui.main.handler.background.BackgroundHandler
import com.alnedex.android.page.stage.ui.main.handler.element.bone.StageBoneElementHandler
import com.alnedex.android.page.stage.ui.main.handler.media.trans.MediaTransHandler
import com.alnedex.android.page.stage.ui.main.handler.opeate.bar.OperateBarSelector
import com.alnedex.android.page.stage.ui.main.handler.purpose.StagePurposeProxy
import com.alnedex.android.page.stage.ui.main.handler.role.audio.RoleAudioEventHandler
import com.alnedex.android.page.stage.ui.main.handler.subtitle.StageSubtitleHandler
import com.alnedex.android.page.stage.ui.main.handler.util.BoneElementStageUtil
import com.alnedex.android.page.stage.ui.main.handler.util.MagicPenBoneElementStageUtil
import com.alnedex.android.page.stage.ui.main.handler.util.PiecesSceneAddUtil
import com.alnedex.android.page.stage.ui.main.handler.video.StageVideoHandler
import com.alnedex.android.page.stage.ui.main.init.StageDataInitializer
import com.alnedex.android.page.stage.ui.main.operate.bar.OperateBarInnerEventHandler
import com.alnedex.android.page.stage.ui.main.operate.bar.StageOperateBarController
import com.alnedex.android.page.stage.ui.main.workbench.StageWorkBench
import com.alnedex.android.page.stage.ui.main.zone.BoardZoneProxy
import com.alnedex.android.page.stage.util.BoneDescUtil
import com.alnedex.android.page.stage.util.BoneSkinCreateUtil
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.board.widget.controller.listener.ElementOperateListener
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.common.element.StageElementLayerLevel
import com.alnedex.android.play.stage.core.draft.audio.AudioElement
import com.alnedex.android.play.stage.core.draw.common.board.DrawBoard
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement
import com.alnedex.android.play.stage.core.element.text.TextElement
import com.syneren.android.util.MediaFileUtil

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * 处理舞台页事件逻辑
 */
class StageEventHandler constructor(
    val stageActivity: StageActivity,
    private val boardSurfaceView: BoardSurfaceView,
    private val stageOperateBarController: StageOperateBarController,
    private var paragraphManager: StageParagraphManager,
    private var boardZoneProxy: BoardZoneProxy,
    private val stageDataInitializer: StageDataInitializer
) : ElementOperateListener {

    /**
     * One logger is shared by every instance and by the anonymous listeners and callbacks created
     * inside this class.
     */
    companion object {
        val logger: Logger = LoggerFactory.getLogger(StageEventHandler::class.java)
    }

    /**
     * Receives this handler as its last argument so it can call back into it. It is also passed to
     * BackgroundHandler below, so both use the same special-material logic.
     */
    private val mStageSpecialEventHandler = StageSpecialEventHandler(
        stageActivity,
        boardSurfaceView,
        stageOperateBarController,
        paragraphManager,
        stageDataInitializer,
        this
    )
    /**
     * The same loader instance is used for normal material clicks and is also passed to
     * backgroundHandler.
     */
    private val mMaterialLoader = MaterialLoader()
    private val mStageElementOperateHandler = StageElementOperateHandler(
        stageActivity,
        boardSurfaceView,
        stageOperateBarController,
        boardZoneProxy
    )
    private val boardEventHandler = StageBoardEventHandler(boardSurfaceView, stageDataInitializer)
    /**
     * Assigned only in onStageDataReady and cancelled in exitBind. Calling exitBind before
     * onStageDataReady reads an uninitialised lateinit property, which throws.
     */
    private lateinit var mChooseMaterialListenerCanceler: EventCanceler
    private lateinit var mOperateMaterialListenerCanceler: EventCanceler
    /**
     * Holds the name from the previous changeUiTo call, so beforeUiChanged can compare the old UI
     * with the new one. It stays empty until the first change.
     */
    private var lastUiName = ""
    private val subtitleHandler = StageSubtitleHandler(stageActivity)
    private val purposeProxy = StagePurposeProxy(this)
    /**
     * Public because callers outside this class reach the bone handler directly. Inside this
     * class, both bone extraction and role creation go through it.
     */
    val boneElementHandler = StageBoneElementHandler()
    private val roleAudioEventHandler = RoleAudioEventHandler()
    /**
     * Built from the same special handler, loader and initializer as the rest of this class.
     * Callers get it through queryBackgroundHandler.
     */
    private val backgroundHandler =
        BackgroundHandler(
            stageActivity,
            mStageSpecialEventHandler,
            mMaterialLoader,
            stageDataInitializer,
            boardSurfaceView,
            stageOperateBarController
        )
    private val videoHandler = StageVideoHandler()
    private val mediaTransHandler = MediaTransHandler()
    private val audioHandler = AudioEventHandler()

    /**
     * Null until onWorkBenchReady. Every use goes through a null-safe let, so material adds, video
     * creation and audio-to-text calls are skipped without error before then.
     */
    private var workBench: StageWorkBench? = null
    private var boardInitAction: ((scaleRect: Rect) -> Unit)? = null

    /**
     * Stores the workbench first so later calls can use it, then notifies the special and board
     * handlers. The purpose proxy must load the intent data before onStageReady runs. After that
     * the subtitle handler gets the board size and the video handler gets the same intent parser.
     */
    fun onWorkBenchReady(stageWorkBench: StageWorkBench) {
        this.workBench = stageWorkBench
        mStageSpecialEventHandler.onWorkBenchReady(stageWorkBench)
        boardEventHandler.onWorkBenchReady(stageWorkBench)
        purposeProxy.onIntentLoad(stageDataInitializer.intentDataParser)
        purposeProxy.onStageReady()
        subtitleHandler.updateBoardIntentSize(stageDataInitializer.intentBoardSize)
        videoHandler.onIntentLoad(stageDataInitializer.intentDataParser)
    }

    /**
     * Tries each back-press consumer in turn: the workbench, then the operate bar. If neither
     * consumes it and the bottom bar is not on "paragraph_list", it switches there and consumes
     * the press. For example, from another tab the first press returns to the paragraph list and
     * the second returns false, leaving the press to the activity.
     */
    fun onBackPressed(): Boolean {
        if (workBench?.onBackPress() == true) {
            return true
        }
        if (stageOperateBarController.onBackPressed()) {
            return true
        }
        if (stageOperateBarController.bottomCommonBarProxy.currentSelectItemName != "paragraph_list") {
            changeBottomBar("paragraph_list")
            return true
        }

        return false
    }

    /**
     * Starts listening for USER_CHOOSE_ROLE through the inner event client.
     */
    fun onCreate() {
        eventServiceHandler.onCreate()
    }

    /**
     * Cancels every interest registered by the inner event client.
     */
    fun onDestroy() {
        eventServiceHandler.onDestroy()
    }

    /**
     * Writes the role id and name into StageSpecialEventHandler's companion fields before the add
     * runs. These are shared static state, so they keep the values from the most recent add.
     */
    fun onAddHuoChaiRenElement(
        roleId: Int,
        roleName: String,
        boneMaterial: BoneMaterialElement
    ) {
        StageSpecialEventHandler.roleId = roleId
        StageSpecialEventHandler.roleName = roleName
        BoneElementStageUtil.addToBoard(
            boneMaterial,
            stageDataInitializer,
            boardSurfaceView,
            paragraphManager,
            this,
            stageActivity
        )

    }

    /**
     * Same flow as the overload above, but for a SpecBoneMaterialElement.
     */
    fun onAddHuoChaiRenElement(
        roleId: Int,
        roleName: String,
        boneMaterial: SpecBoneMaterialElement
    ) {
        StageSpecialEventHandler.roleId = roleId
        StageSpecialEventHandler.roleName = roleName
        BoneElementStageUtil.addToBoard(
            boneMaterial,
            stageDataInitializer,
            boardSurfaceView,
            paragraphManager,
            this,
            stageActivity
        )

    }

    /**
     * Same as the spec-bone add, but goes through the magic-pen utility and hands thenAction the
     * created element.
     */
    fun onAddMagicHuoChaiRenElement(
        roleId: Int,
        roleName: String,
        boneMaterial: SpecBoneMaterialElement,
        thenAction: (huoChaiRenElement: HuoChaiRenElement) -> Unit
    ) {
        StageSpecialEventHandler.roleId = roleId
        StageSpecialEventHandler.roleName = roleName
        MagicPenBoneElementStageUtil.addToBoard(
            boneMaterial,
            stageDataInitializer,
            boardSurfaceView,
            paragraphManager,
            this,
            stageActivity,
            thenAction
        )

    }

    /**
     * Picks one of three paths. Custom materials go to the special handler after the role is
     * stored. BONE_DATA materials are added as bones only if the element really is a
     * BoneMaterialElement; otherwise nothing happens. All other materials are loaded
     * asynchronously into a stage element, and this needs the workbench to be ready.
     */
    private fun onMaterialClick(
        typedMaterialElement: TypedMaterialElement,
        roleId: Int,
        roleName: String,
        mainType: Int = 0
    ) {
        if (typedMaterialElement.element.custom) {
            StageSpecialEventHandler.roleId = roleId
            StageSpecialEventHandler.roleName = roleName
            mStageSpecialEventHandler.onSpecialMaterialClick(typedMaterialElement)
        } else if (typedMaterialElement.element.type == MaterialElementType.BONE_DATA) {
            (typedMaterialElement.element as? BoneMaterialElement)?.let { boneElement ->
                onAddHuoChaiRenElement(roleId, roleName, boneElement)
            }
        } else {
            // mainType defaults to 0 when the caller leaves it out, and goes to the loader
            // together with the intended board size.
            workBench?.let { stageWorkBench ->
                mMaterialLoader.loadTypedMaterialToElement(
                    typedMaterialElement,
                    stageDataInitializer.intentBoardSize,
                    mainType
                )
                    .onSuccess { stageElement ->
                        GlobalScope.launch(Dispatchers.Main) {
                            logger.info("onMaterialClick onSuccess it:$stageElement")
                            // Background-level elements have their own add path in
                            // BackgroundHandler. Reaching this line with one throws inside the
                            // main-thread coroutine, and the element is not added.
                            if (stageElement.layerLevel == StageElementLayerLevel.BACK_GROUND) {
                                throw RuntimeException("addBackgroundElement should use BackgroundHandler")
                            }
                            // The typed material's hashCode is passed along with its type and
                            // role, so the board receives a value tied to this particular material
                            // object.
                            stageWorkBench.addElementToBoard(
                                stageElement,
                                typedMaterialElement.type,
                                roleName,
                                roleId,
                                typedMaterialElement.hashCode(),
                                stageDataInitializer.intentBoardSize,
                                boardSurfaceView,
                                paragraphManager
                            )
                        }
                    }
                    .onFail { code, message ->
                        GlobalScope.launch(Dispatchers.Main) {
                            // The failure code and message are not shown. The user always sees the
                            // generic loading-failure string.
                            ToastActor.tip(
                                stageActivity,
                                ResourcesUtil.getString(R.string.element_loading_failure)
                            )
                        }
                    }
                    .execute()

            }
        }

    }

    fun changeBottomBar(barName: String) {
        OperateBarInnerEventHandler.changeBottomBar(barName)
    }


    /**
     * Registers both material listeners and adds this handler as the board's element operate
     * listener. Run it once the stage data exists, and pair it with exitBind.
     */
    fun onStageDataReady() {
        mChooseMaterialListenerCanceler =
            EventService.register(EventContract.CHOOSE_MATERIAL, object : EventListener {
                override fun onEvent(name: String, arg: String) {
                    logger.info("OnEvent  name {} msg {} ", name, arg)
                    // The CHOOSE_MATERIAL payload is a JSON object with material_item, main_type,
                    // role_id and role_name. If material_item is missing, the chained
                    // getJSONObject result is null and the next line throws.
                    val objVal=JSONObject.parseObject(arg)
                    val elementJsonObject=objVal.getJSONObject("material_item")
                    val jsonStr=elementJsonObject.toJSONString()
                    val typedMaterialElement =
                       JsonUtil.parseObject(jsonStr,TypedMaterialElement::class.java)
                    val mainTypeStr=objVal.getString("main_type")
                    // A missing or empty main_type becomes 0. Any other value goes through toInt,
                    // so "3" gives 3 and a non-numeric value throws NumberFormatException.
                    val mainType=if (mainTypeStr.isNullOrEmpty()){
                        0
                    }else mainTypeStr.toInt()
                    typedMaterialElement?.let {
                        // For bone data, the element is parsed a second time from the raw JSON as
                        // BoneMaterialElement. This lets onMaterialClick's cast succeed. The !!
                        // throws if that parse returns null.
                        if (typedMaterialElement.element.type==MaterialElementType.BONE_DATA) {
                            val boneElementStr = elementJsonObject.getString("element")
                            typedMaterialElement.element =
                                JsonUtil.parseObject(boneElementStr,BoneMaterialElement::class.java)!!
                        }
                        // fastjson's getIntValue returns 0 when role_id is absent, and a null
                        // role_name becomes an empty string.
                        onMaterialClick(typedMaterialElement,objVal.getIntValue("role_id"),objVal.getString("role_name")?:"",mainType)
                    }
                }
            })
        mOperateMaterialListenerCanceler =
            EventService.register(EventContract.OPERATE_MATERIAL, object : EventListener {
                override fun onEvent(name: String, arg: String) {
                    // The payload must parse into a TypedElementOperateItem; a null parse result
                    // throws at the !!.
                    mStageElementOperateHandler.onOperateItemClick(
                        JsonUtil.parseObject(arg, TypedElementOperateItem::class.java)!!
                    )
                }
            })
        // From this point the board reports selection, move, delete and audio-removal callbacks to
        // the overrides below.
        boardSurfaceView.controller().addElementOperateListener(this)
    }

    fun waitToInit() {
        boardEventHandler.init()
    }

    /**
     * The board handler sees both the new and the previous UI name before the operate bar
     * switches. lastUiName is updated only after the switch.
     */
    fun changeUiTo(name: String) {
        boardEventHandler.beforeUiChanged(
            name,
            lastUiName,
            stageOperateBarController
        )
        stageOperateBarController.changeTo(name)
        lastUiName = name
    }

    fun changeBottomBarSelectItem(name: String) {
        stageOperateBarController.bottomCommonBarProxy.updateSelectItem(name)
    }

    fun changeCurrentUiTo(name: String) {
        boardEventHandler.changeCurrentUiTo(name)
    }

    fun onStageElementGroupLoad(
        stageParagraphList: List<StageParagraph>,
        asideAudioList: List<AudioElement>
    ) {
        subtitleHandler.onStageElementGroupLoad(stageParagraphList, asideAudioList)
    }

    fun onStageSubtitleChange(
        stageElementGroup: StageElementGroup,
        audioElement: AudioElement,
        thenAction: () -> Unit
    ) {

    }

    /**
     * Rebuilds subtitles from the manager's currently shown paragraphs and aside audio list rather
     * than from the arguments passed in. The recordId overload below works the same way.
     */
    fun onStageSubtitleDelete(
        stageElementGroup: StageElementGroup,
        audioElementList: List<AudioElement>,
        thenAction: () -> Unit
    ) {
        subtitleHandler.onStageSubtitleDelete(
            paragraphManager.getShowParagraphList(),
            paragraphManager.queryAsideAudioList(),
            thenAction
        )
    }

    fun onStageSubtitleDelete(
        recordId: Int,
        thenAction: () -> Unit
    ) {
        subtitleHandler.onStageSubtitleDelete(
            paragraphManager.getShowParagraphList(),
            paragraphManager.queryAsideAudioList(),
            thenAction
        )
    }

    /**
     * Uses the same refresh-from-manager approach as subtitle deletion. The given audio element is
     * not read here.
     */
    fun onStageAsideChange(audioElement: AudioElement, thenAction: () -> Unit) {
        subtitleHandler.onStageAsideSubtitleChange(
            paragraphManager.getShowParagraphList(),
            paragraphManager.queryAsideAudioList(),
            thenAction
        )
    }

    /**
     * This method and the two below relay the board user-guide steps to the special handler, which
     * runs the given follow-up action.
     */
    fun onBoardUserGuideDone(thenAction: Runnable) {
        mStageSpecialEventHandler.onBoardUserGuideDone(thenAction)
    }

    fun onBoardUserGuideAddBoneElement(
        thenAction: (huoChaiRenElement: HuoChaiRenElement) -> Unit
    ) {
        mStageSpecialEventHandler.onBoardUserGuideAddBoneElement(thenAction)
    }

    fun onBoardUserGuideAddAction(boneElement: HuoChaiRenElement, thenAction: () -> Unit) {
        mStageSpecialEventHandler.onBoardUserGuideAddAction(boneElement, thenAction)
    }


    /**
     * Both cancelers must have been assigned by onStageDataReady. The element operate listener
     * added there is not removed here.
     */
    fun exitBind() {
        mChooseMaterialListenerCanceler.cancel()
        mOperateMaterialListenerCanceler.cancel()
    }

    /**
     * Updates the operate bar to match the newly selected element.
     */
    override fun onSelectElement(stageElement: StageElement) {
        OperateBarSelector.handleSelectElementChanged(stageElement, stageOperateBarController)
    }

    override fun onReSelectElement(stageElement: StageElement) {

    }

    override fun onElementMove(element: StageElement, eventPoint: MotionEvent) {

    }

    /**
     * The operate bar gets the root element's background element, because once nothing is selected
     * the bar's state depends on the background.
     */
    override fun onUnSelectElement(stageElement: StageElement?) {
        OperateBarSelector.handleUnSelectElement(
            stageOperateBarController,
            boardSurfaceView.controller().getRootElement().queryBackgroundElement()
        )
    }

    /**
     * After the operate bar is updated, paragraph timing is recalculated, since removing an
     * element can change the paragraph's duration.
     */
    override fun onDeleteElement(stageElement: StageElement) {
        OperateBarSelector.handleDeleteElement(
            stageElement,
            stageOperateBarController,
            boardSurfaceView.controller().getRootElement().queryBackgroundElement()
        )
        syncParagraphTime()
    }

    /**
     * Removes from the current paragraph's audio group every audio element whose roleId equals the
     * stage element's roleId. Elements with a null roleId are kept. For example, roleIds [3, null,
     * 5, 3] become [null, 5] when the stage element's roleId is 3. The iterator's remove avoids a
     * concurrent-modification error, and the list must be mutable. Nothing happens if there is no
     * current paragraph or audio group.
     */
    override fun onAudioElementRemoveByStageElement(
        stageElement: StageElement,
        stageElementGroup: StageElementGroup
    ) {
        val currentParagraph = paragraphManager.getCurrentParagraph()
        if (currentParagraph != null) {
            var currentAudioElementGroup = currentParagraph.audioElementGroup
            if (currentAudioElementGroup != null) {
                val removeList = ArrayList<AudioElement>()
                val iterator = currentAudioElementGroup.audioElementList.iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    logger.info("onAudioElementRemoveByStageElement stageElement.roleId:${stageElement.roleId} next?.roleId :${next?.roleId} stageElement type:${stageElement.element_type} stageElement.name:${stageElement.roleName}")
                    if (next?.roleId != null && next?.roleId == stageElement.roleId) {
                        iterator.remove()
                        removeList.add(next)
                    }
                }
            }
        }
    }

    /**
     * Re-enables history recording and resets DrawBoard's canvas and element limits to the
     * intended board size. For example, a 1080x1920 board sets both to 1080f and 1920f.
     */
    fun onStageResume() {
        stageOperateBarController.onActivityResume()
        stageDataInitializer.historyWorker.setEnable(true)
        val intentBoardSize = stageDataInitializer.intentBoardSize
        DrawBoard.setCanvasDrawValue(
            intentBoardSize.width.toFloat(),
            intentBoardSize.height.toFloat()
        )
        DrawBoard.setElementMaxValue(intentBoardSize.width.toFloat(), intentBoardSize.height.toFloat())

    }

    /**
     * Forces a history save on a background coroutine. Every paragraph must have a rootElement and
     * an audioElementGroup, or the !! throws inside the coroutine.
     */
    fun onStageLeave() {
        GlobalScope.launch {
            stageDataInitializer.historyWorker.saveForce(paragraphManager.getParaList().map { it.rootElement!! },
                paragraphManager.getParaList().map { it.audioElementGroup!! })
        }

    }

    /**
     * Does nothing until the workbench is ready.
     */
    fun readyToCreateVideo() {
        workBench?.let {
            videoHandler.readyToCreateVideo(
                stageActivity,
                paragraphManager,
                it,
                stageDataInitializer

            )

        }

    }

    fun video(): StageVideoHandler {
        return videoHandler
    }

    /**
     * Adds the extracted bone element to the board. On success, if the extraction service reports
     * a background audio path, that audio is wrapped as an AudioMaterial and applied as the BGM.
     * Paragraph timing is then synced to the new element and the bottom bar switches to
     * "action_process". On failure, the message is shown as a toast on the main thread.
     */
    fun onBoneExtractionReady(result: BoneActionExtractionResult) {
        boneElementHandler.addToStageBoard(
            stageActivity,
            stageDataInitializer.intentBoardSize,
            boardSurfaceView,
            paragraphManager,
            result
        )
            .onSuccess { element ->
                val audioPath =
                    ServiceContext.boneActionExtraction().backgroundAudioPath
                // The duration is read before the empty-path check, and it is only used inside the
                // try block.
                val audioSecond=MediaFileUtil.getRingDuring(audioPath)
                if (!TextUtils.isEmpty(audioPath)) {
                    try {
                        val material = AudioMaterial()
                        // The current time in milliseconds is used as the material id.
                        material.id = System.currentTimeMillis()
                        material.author = "bgm"
                        material.desc = "video extractor"
                        // A null duration throws at the !!. The catch below logs that error, so
                        // the BGM is skipped but the timing sync and bar change still run.
                        material.duration = audioSecond!!.toInt()
                        material.localPath = audioPath
                        material.name = "bgm"
                        useBgm(material,1)
                    } catch (e: Exception) {
                        logger.error("msg",e)
                    }
                }
                syncParagraphTimeOnChangedElement(element)
                OperateBarInnerEventHandler.changeBottomBar("action_process")
            }
            .onFail { code, message ->
                GlobalScope.launch(Dispatchers.Main) {
                    ToastActor.tip(
                        stageActivity,
                        message
                    )
                }
            }
            .execute()
    }

    /**
     * A null list is passed on as an empty list, so the role audio handler always gets a non-null
     * list.
     */
    fun onRoleAudioChange(
        currentElement: HuoChaiRenElement,
        audioElementListByRoleId: List<AudioElement>?
    ) {
        roleAudioEventHandler.onRoleAudioChange(
            currentElement, audioElementListByRoleId ?: emptyList()
        )
    }

    /**
     * Updates role audio first, then queues an update of the role's special-action helper with the
     * role's new start and end times through postAction.
     */
    private fun onRoleTimeChanged(
        role: HuoChaiRenElement,
        paragraphManager: StageParagraphManager
    ) {
        roleAudioEventHandler.onRoleTimeChanged(role, paragraphManager)

        role.postAction {
            role.requestHelper().querySpecialActionHelper()
                .onElementTimeChanged(role.startTime, role.endTime)
        }
    }

    fun syncParagraphTime() {
        paragraphManager.syncParagraphTime()
    }

    /**
     * Paragraph timing is always synced. Stick-figure roles also get the role-audio and
     * special-action update.
     */
    fun syncParagraphTimeOnChangedElement(changedElement: StageElement) {
        paragraphManager.syncParagraphTimeOnChangedElement(changedElement)
        if (changedElement is HuoChaiRenElement) {
            onRoleTimeChanged(changedElement, paragraphManager)
        }
    }

    fun queryBackgroundHandler(): BackgroundHandler {
        return backgroundHandler
    }

    /**
     * This method and the next two need the workbench. The text-element variant below calls the
     * media handler without it.
     */
    fun onAudioTransTextClear(
        audioElement: AudioElement,
        simpleCallBack: SimpleCallBack<String>
    ) {
        workBench?.let {
            mediaTransHandler.onAudioElementClearText(
                stageActivity,
                audioElement,
                stageDataInitializer.intentBoardSize,
                boardSurfaceView,
                paragraphManager,
                it,
                simpleCallBack
            )

        }

    }

    fun onAudioElementTransToText(
        audioElement: AudioElement,
        simpleCallBack: SimpleCallBack<String>
    ) {
        workBench?.let {
            mediaTransHandler.onAudioElementTransToText(
                stageActivity,
                audioElement,
                stageDataInitializer.intentBoardSize,
                boardSurfaceView,
                paragraphManager,
                it,
                simpleCallBack
            )

        }

    }

    fun onAudioTransAudioElementTextChange(
        audioElement: AudioElement,
        index: Int,
        text: String,
        simpleCallBack: SimpleCallBack<String>
    ) {
        workBench?.let {
            mediaTransHandler.onAudioTransAudioElementTextChange(
                audioElement,
                index,
                text,
                boardSurfaceView,
                paragraphManager,
                simpleCallBack
            )

        }

    }

    fun onAudioTransTextElementTextChange(
        textElement: TextElement,
        index: Int,
        newText: String,
        simpleCallBack: SimpleCallBack<String>
    ) {
        mediaTransHandler.onAudioTransTextElementTextChange(
            textElement,
            index,
            newText,
            paragraphManager,
            simpleCallBack
        )
    }


    /**
     * The type code is passed unchanged to the audio handler. Bone extraction calls this with 1.
     */
    fun useBgm(audioMaterial: AudioMaterial, type: Int) {
        audioHandler.useBgm(paragraphManager, audioMaterial, type)
    }

    /**
     * Runs on an IO thread. It does nothing if there is no current paragraph or if that paragraph
     * already shows this scene; the Int id is widened to Long for the comparison. After the scene
     * is added, the board prepares real-time drawing and then redraws. Any throwable is logged and
     * reported with a retry toast on the UI thread.
     */
    fun changePiecesScene(piecesScene: PiecesSceneMaterialElement) {
        ThreadUtil.execOnIo {
            val currentParagraph = paragraphManager.getCurrentParagraph()
            if (null != currentParagraph) {
                if (currentParagraph.sceneContentInfo.id != piecesScene.id.toLong()) {
                    try {
                        PiecesSceneAddUtil.addPiecesScene(
                            currentParagraph.rootElement,
                            currentParagraph.sceneContentInfo,
                            piecesScene
                        )
                        paragraphManager.boardSurfaceView?.let { surfaceView ->
                            surfaceView.controller().prepareDrawRealTime()
                            surfaceView.controller().refreshDraw()
                        }
                    } catch (t: Throwable) {
                        logger.error("changePiecesScene", t)
                        ThreadUtil.runOnUi {
                            ToastActor.tip(
                                stageActivity, ResourcesUtil.getString(
                                    R.string.data_error_please_retry
                                )
                            )
                        }
                    }
                }
            }
        }
    }


    /**
     * Listens for role-choice events through a multi-interest client, separate from the lateinit
     * material listeners.
     */
    inner class StageEventServiceHandler : EventListener {
        /**
         * The client holds this listener only weakly. The outer class's strong eventServiceHandler
         * field keeps it alive.
         */
        private val eventClient = MultiEventInterestClient(WeakReference(this))

        fun onCreate() {
            eventClient.interestOn(
                EventContract.USER_CHOOSE_ROLE
            )
        }

        fun onDestroy() {
            eventClient.cancelAll()
        }

        /**
         * Ignores other event names. Unparsable payloads or a missing choose_role are dropped
         * quietly. If adding the role fails, the failure message is shown as a toast.
         */
        override fun onEvent(name: String, arg: String) {
            if (EventContract.USER_CHOOSE_ROLE == name) {
                JsonUtil.parseObject(arg, UserChooseRoleParam::class.java)?.let { param ->
                    param.choose_role?.let { chooseRole ->
                        addRoleByBoneElement(chooseRole)
                            .onSuccess {

                            }
                            .onFail { _, message ->
                                ToastActor.tip(stageActivity, message)
                            }
                            .execute()
                    }
                }
            }
        }
    }

    /**
     * Declared after the methods but initialised in declaration order when the object is built, so
     * it exists before onCreate can be called.
     */
    private val eventServiceHandler = StageEventServiceHandler()

    /**
     * Builds the bone description right away but creates nothing on the board until execute is
     * called on the returned callback. Execution creates the skin content from skin_default and
     * then builds the bone element and adds it to the board. Either step's failure is reported on
     * the UI thread. Without a default skin, the callback fails with code 404 and the
     * default-skin-not-found message.
     */
    fun addRoleByBoneElement(boneMaterial: BoneMaterialElement): StatefulCallBack<String> {
        val mBoneDesc = BoneDescUtil.createByMaterial(boneMaterial)
        val fromSkinMaterial = boneMaterial.skin_default
        return object : BaseStatefulCallBack<String>() {
            override fun execute() {
                fromSkinMaterial?.let { skinMaterial ->
                    BoneSkinCreateUtil.createSkinContentByMaterial(skinMaterial)
                        .onSuccess { skinContentDesc ->
                            boneElementHandler.createAndAddToStageBoard(
                                stageActivity,
                                stageDataInitializer.intentBoardSize,
                                boardSurfaceView,
                                paragraphManager,
                                mBoneDesc,
                                skinContentDesc
                            )
                                .onSuccess {
                                    // Success is reported on whichever thread the board-add
                                    // callback used, with the fixed value "ok".
                                    invokeSuccessThisThread("ok")
                                }
                                .onFail { code, message ->
                                    invokeFailOnUiThread(code, message)
                                }
                                .execute()
                        }
                        .onFail { code, message ->
                            invokeFailOnUiThread(code, message)
                        }
                        .execute()
                } ?: invokeFailOnUiThread(
                    404,
                    ResourcesUtil.getString(R.string.default_skin_not_found)
                )
            }
        }
    }
}
