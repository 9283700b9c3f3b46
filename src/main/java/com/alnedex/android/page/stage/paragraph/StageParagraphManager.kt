/*
 * Manages the editable paragraphs of one play script and the board view that shows them. It holds
 * the ordered StageParagraph list and an optional closing paragraph, and keeps roles, paragraph
 * records and per-paragraph audio inside playScriptDetail. select() is the switch point: it saves
 * the outgoing paragraph, hands the new root element to the board controller and tells every
 * registered watcher. Two more lists, for background music and aside audio, sit beside the
 * paragraphs and belong to no paragraph. Time changes go through timeManager, and new paragraphs
 * share the default background template and one root window sized to the board.
 */
package com.alnedex.android.page.stage.paragraph

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import com.alnedex.android.direct.service.bean.PlayParagraph
import com.alnedex.android.direct.service.bean.PlayRoleOnApi
import com.alnedex.android.direct.service.bean.PlayScriptDetail
import com.alnedex.android.page.stage.paragraph.audio.IWorkAudioManager
import com.alnedex.android.page.stage.paragraph.data.bg.DefaultBgCreator
import com.alnedex.android.page.stage.paragraph.play.script.IPlayScriptParagraphManager
import com.alnedex.android.page.stage.paragraph.role.IRoleManager
import com.alnedex.android.page.stage.paragraph.stage.IStageParagraphManager
import com.alnedex.android.page.stage.paragraph.time.StageParagraphTimeManager
import com.alnedex.android.page.stage.ui.main.init.StageDataInitializer
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.core.common.draw.window.RootWindow
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.common.element.StageElementLayerLevel
import com.alnedex.android.play.stage.core.draft.WholeDraftElementRoot
import com.alnedex.android.play.stage.core.draft.audio.AudioElement
import com.alnedex.android.play.stage.core.draft.audio.AudioElementGroup
import com.alnedex.android.play.stage.core.draft.scene.SceneContentInfo
import java.util.Collections
import org.slf4j.LoggerFactory

/**
 * Implements the paragraph, role, play-script and audio manager interfaces over the same state, so
 * any of those views of the object sees the others' changes.
 */
class StageParagraphManager(
    val boardSurfaceView: BoardSurfaceView,
    val playScriptDetail: PlayScriptDetail,
    val dataInitializer: StageDataInitializer
) :
    IStageParagraphManager, IRoleManager,
    IPlayScriptParagraphManager,IWorkAudioManager {

    /**
     * Set only by select(); stays null until the first selection.
     */
    private var mCurrentParagraph: StageParagraph? = null
    /**
     * Built by initEndParagraph() and kept out of stageParagraphList, so list operations,
     * getBgElementIdList and audio lookups never reach it.
     */
    private var mEndParagraph: StageParagraph? = null

    private val stageParagraphList = ArrayList<StageParagraph>()
    private val stageParagraphWatcherList = ArrayList<IStageParagraphWatcher>()

    /**
     * These lists are separate from each paragraph's audioElementGroup; the add/remove/find-by-id
     * methods below work only on them.
     */
    var stageBgmAudioList: MutableList<AudioElement> = ArrayList()
    var stageAsideoAudioList: MutableList<AudioElement> = ArrayList()
    /**
     * Kotlin runs property initializers in declaration order, so when this receives `this`,
     * mDefaultBgElement and rootWindowOfAllStageElement are not yet set.
     */
    private val timeManager = StageParagraphTimeManager(this)
    /**
     * -1 means nothing is selected yet; getCurrentPlayParagraph() uses it to index paragraph_list,
     * so it must refer to a valid position there.
     */
    private var mCurrentParagraphIndex = -1

    fun getDetailParagraph(index: Int): PlayParagraph? {
        // Returns null for an index at or past the end; a negative index is not checked and
        // throws.
        return if (playScriptDetail.paragraph_list.size > index) playScriptDetail.paragraph_list[index] else null
    }

    fun getDetailParagraphSize(): Int {
        return playScriptDetail.paragraph_list.size
    }

    override fun createStageParagraph(paragraph: PlayParagraph): StageParagraph {
        val stageParagraph = StageParagraph(StageParagraphType.PARAGRAPH)
        stageParagraph.setThePlayParagraph(paragraph)
        // Each paragraph gets its own copy of the default background, so changing one paragraph's
        // background leaves the template and other paragraphs unchanged.
        stageParagraph.installRootElement(
            mDefaultBgElement.copy(),
            dataInitializer.intentBoardSize,
            boardSurfaceView
        )
        stageParagraph.installAudioElementGroup()
        // Every paragraph shares the one board-sized window rather than getting its own.
        stageParagraph.rootElement.rootWindow = rootWindowOfAllStageElement
        return stageParagraph
    }

    fun createStageParagraphWithRootElement(
        paragraph: PlayParagraph,
        rootElement: StageElementGroup,
        audioElementGroup: AudioElementGroup,
        sceneContentInfo: SceneContentInfo,
        type: Int = StageParagraphType.PARAGRAPH
    ): StageParagraph {
        // Used for the closing paragraph and for paragraphs rebuilt from a saved root element,
        // where the caller already has the elements and audio.
        val stageParagraph = StageParagraph(type)
        stageParagraph.setThePlayParagraph(paragraph)
        stageParagraph.installWithRootElement(rootElement, boardSurfaceView)
        rootElement.startTime = 0
        // The root spans from 0 to paragraph.duration scaled by 1000, the reverse of the division
        // in initEndParagraph.
        rootElement.endTime =  paragraph.duration*1000
        stageParagraph.audioElementGroup = audioElementGroup
        stageParagraph.rootElement.rootWindow = rootWindowOfAllStageElement
        stageParagraph.sceneContentInfo = sceneContentInfo
        return stageParagraph
    }

    override fun addStageParagraph(stageParagraph: StageParagraph) {
        stageParagraphList.add(stageParagraph)
    }

    /**
     * Moves the paragraph at fp to tp with adjacent swaps, shifting the ones between by one place.
     * For [A,B,C,D] with fp=0, tp=2 it gives [B,A,C,D] and then [B,C,A,D]; with fp=3, tp=1 it
     * gives [A,B,D,C] and then [A,D,B,C]. Only stageParagraphList is reordered, and
     * mCurrentParagraph keeps pointing at the same object.
     */
    fun swapStageParagraph(fp: Int, tp: Int, updateCurrentIndex: Int) {
        var i = fp
        if (i < tp) {
            while (i < tp) {
                Collections.swap(stageParagraphList, i, i + 1)
                i++
            }
        } else {
            while (i >= tp + 1) {
                Collections.swap(stageParagraphList, i, i - 1)
                i--
            }
        }
        // -1 leaves the current index as it was; any other value is taken as the new index after
        // the move.
        if(updateCurrentIndex!=-1) {
            mCurrentParagraphIndex = updateCurrentIndex
        }
    }

    fun removeStageParagraph(index: Int): StageParagraph? {
        // An index at or past the end gives null; mCurrentParagraph and mCurrentParagraphIndex are
        // left as they were.
        if (index < stageParagraphList.size) {
            return stageParagraphList.removeAt(index)
        }
        return null
    }


    /**
     * Returns the live list, so callers see later changes and can change it.
     */
    fun getParaList(): List<StageParagraph> {
        return stageParagraphList
    }

    fun getCurrentParagraph(): StageParagraph? {
        return mCurrentParagraph
    }

    fun getLastStageParagraph(): StageParagraph {
        // Throws NoSuchElementException when no paragraph has been added.
        return stageParagraphList.last()
    }

    fun getLastPlayParagraph(): PlayParagraph {
        return playScriptDetail.paragraph_list.last()
    }

    fun getCurrentPlayParagraph(): PlayParagraph {
        // Throws while mCurrentParagraphIndex is still -1, before any select().
        return playScriptDetail.paragraph_list[mCurrentParagraphIndex]
    }

    fun getShowParagraphList(): List<StageParagraph> {
        // A copy, so callers can iterate while paragraphs are added, removed or swapped.
        val l = ArrayList<StageParagraph>()
        l.addAll(stageParagraphList)
        return l
    }

    fun getParagraplistWhithEndStage(): List<StageParagraph> {
        val l = ArrayList<StageParagraph>()
        l.addAll(stageParagraphList)
        // The closing paragraph is added at the end only once initEndParagraph() has built it.
        if (null != mEndParagraph) {
            l.add(mEndParagraph!!)
        }
        return l
    }

    fun saveIfNeed() {
        if (null != mCurrentParagraph) {
            // Selection is cleared before saving so that selection state is not written with the
            // paragraph.
            boardSurfaceView.actionController().clearSelectState()
            mCurrentParagraph!!.saveSync(boardSurfaceView)
        }
    }

    fun saveFramePicture(stageElement: StageElement): Bitmap? {
        val mViewPlayer = boardSurfaceView.mSurfaceViewPlayer
        // Renders the element at time 0; gives null when the board has no surface player.
        return mViewPlayer?.createElementBitmapAtTime(stageElement, 0)
    }

    override fun select(index: Int) {
        // Saves the outgoing paragraph before mCurrentParagraph is replaced; doing it later would
        // save the new one instead.
        saveIfNeed()
        // Throws for an index outside stageParagraphList; the check below only guards the nullable
        // type.
        mCurrentParagraph = stageParagraphList[index]
        mCurrentParagraphIndex = index
        if (mCurrentParagraph != null) {
            val controller = boardSurfaceView.controller()
            mCurrentParagraph!!.rootElement?.let { controller.setRootElement(it) }
        }
        // Each watcher gets the current-paragraph change first and then the list change.
        stageParagraphWatcherList.forEach {
            it.onCurrentParagraphChanged(mCurrentParagraph, index)
            it.onParagraphListChanged()
        }
    }

    override fun addWatcher(watcher: IStageParagraphWatcher) {
        stageParagraphWatcherList.add(watcher)
    }

    override fun removeWatcher(watcher: IStageParagraphWatcher) {
        stageParagraphWatcherList.remove(watcher)
    }

    /**
     * For each paragraph, takes the first BACK_GROUND child and adds its catId when positive. Only
     * that first background is looked at, even if its catId is 0. Every child is cast to
     * StageElement, which throws for any other child type.
     */
    override fun getBgElementIdList(): List<Long> {
        val list = mutableListOf<Long>()
        stageParagraphList.forEach {
            val listSize = it.rootElement.childList.size
            for (i in 0 until listSize) {
                val stageElement = it.rootElement.childList[i] as StageElement
                if (stageElement.layerLevel == StageElementLayerLevel.BACK_GROUND) {
                    if (stageElement.catId > 0) {
                        list.add(stageElement.catId)
                    }
                    break
                }
            }

        }
        return list
    }

    /**
     * The template that createStageParagraph copies; it is built from the board size passed in at
     * construction.
     */
    var mDefaultBgElement: StageElement =
        DefaultBgCreator.createDefaultBgElement(dataInitializer.intentBoardSize)

    /**
     * Only paragraphs created afterwards use the new template; existing paragraphs keep their
     * copies.
     */
    fun changeDefaultBgElement(bgElement: StageElement) {
        mDefaultBgElement = bgElement
    }

    /**
     * 获取所有段落的时间
     */
    fun getAllDuration(): Int {
        // Adds up the paragraph durations, e.g. 3 and 5 give 8. reduce throws
        // UnsupportedOperationException when there are no paragraphs.
        return stageParagraphList.map { it.duration }.reduce { acc, duration ->
            acc + duration
        }
    }

    /**
     * Builds an audio element for a role over startTime..endTime and attaches it to the current
     * paragraph's audio group.
     */
    fun handleRoleData(roleId: Int, roleName: String, startTime: Int, endTime: Int): AudioElement {
        var finalRoleId = roleId
        // CREATE_ROLE_ID marks a role that does not exist yet, so a fresh id from
        // View.generateViewId() is used for both the element and the new role.
        val isNeedNew = finalRoleId == PlayRoleOnApi.CREATE_ROLE_ID
        if (isNeedNew) {
            //生成id丢进去
            finalRoleId = View.generateViewId()
        }
        val audioElement = AudioElement()
        audioElement.roleId = finalRoleId
        audioElement.roleName = roleName
        audioElement.startTime = startTime
        audioElement.endTime = endTime
        // With no current paragraph the element is returned without being attached, but a new role
        // is still registered below.
        getCurrentParagraph()?.audioElementGroup?.addAudioElement(audioElement)
        //新建的要添加到role里面
        if (isNeedNew) {
            val playRoleOnApi = createNewRoleByName(roleName)
            // createNewRoleByName sets only the name, so the role id must be set here to match the
            // element's roleId.
            playRoleOnApi.role_id = finalRoleId
            addRole(playRoleOnApi)
        }
        return audioElement
    }

    override fun createNewRoleByName(name: String): PlayRoleOnApi {
        val newRole = PlayRoleOnApi()
        newRole.name = name
        return newRole
    }

    override fun addRole(role: PlayRoleOnApi) {
        playScriptDetail.role_list.add(role)
    }

    override fun findRoleByName(roleName: String): PlayRoleOnApi? {
        // Empty or null names give null without searching.
        if (TextUtils.isEmpty(roleName)) {
            return null
        }
        if (playScriptDetail.role_list != null && !playScriptDetail.role_list.isEmpty()) {
            playScriptDetail.role_list.forEach {
                // Names must match exactly, and the first matching role is returned.
                if (roleName == it.name) {
                    return it
                }
            }
        }
        return null
    }

    override fun removeRole(role: PlayRoleOnApi) {
        playScriptDetail.role_list.remove(role)
    }

    override fun updateRole(roleId: Int, role: PlayRoleOnApi) {
        var targetIndex = -1
        // The loop does not stop, so if several roles share roleId the last one's index wins.
        playScriptDetail.role_list.forEachIndexed { index, playRoleOnApi ->
            if (playRoleOnApi.role_id == roleId) {
                targetIndex = index
            }
        }
        if (targetIndex != -1) {
            // Remove and insert at the same index keep the role's position in role_list; an
            // unknown roleId changes nothing.
            playScriptDetail.role_list.removeAt(targetIndex)
            playScriptDetail.role_list.add(targetIndex, role)
        }
    }

    override fun getRoleList(): List<PlayRoleOnApi> {
        return playScriptDetail.role_list
    }

    override fun addNewPlayParagraph(playParagraph: PlayParagraph) {
        playScriptDetail.paragraph_list.add(playParagraph)
    }


    override fun getCurrentWorkingParagraphIndex(): Int {
        return mCurrentParagraphIndex
    }

    override fun removePlayParagraph(index: Int): PlayParagraph? {
        if (index < playScriptDetail.paragraph_list.size) {
            return playScriptDetail.paragraph_list.removeAt(index)
        }
        return null
    }

    override fun addBGMAudioElement(audioElement: AudioElement) {
        stageBgmAudioList.add(audioElement)
    }

    override fun removeBGMAudioElement(audioElement: AudioElement) {
        stageBgmAudioList.remove(audioElement)
    }

    override fun addAsideAudioElement(audioElement: AudioElement) {
        stageAsideoAudioList.add(audioElement)
    }
    fun queryAsideAudioList():List<AudioElement>{
        return stageAsideoAudioList
    }

    override fun removeAsideAudioElement(audioElement: AudioElement) {
        stageAsideoAudioList.remove(audioElement)
    }

    override fun removeAsideAudioElementById(id: Int) {
        var targetElement: AudioElement? = null
        for (item in stageAsideoAudioList) {
            //删除
            logger.info("removeAsideAudioElementById item.roleId:${item.roleId} tartget id:${id}" )
            // A null roleId gives null rather than 0 and is skipped. The loop only marks the first
            // match and breaks; the removal happens after the loop, not while iterating.
            if (item.roleId?.compareTo(id) ==0)
            {
                targetElement = item
                break
            }
        }
        if (null!= targetElement) {
            stageAsideoAudioList.remove(targetElement)
        }
    }

    override fun removeBgmAudioElementById(id: Int) {
        var targetElement: AudioElement? = null
        for (item in stageBgmAudioList) {
            //删除
            if (item.roleId?.compareTo(id) ==0)
            {
                targetElement = item
                break
            }
        }
        if (null!= targetElement) {
            stageBgmAudioList.remove(targetElement)
        }
    }

    override fun findAsideAudioElementById(id: Int): AudioElement? {
        var targetElement: AudioElement? = null
        for (item in stageAsideoAudioList) {
            logger.info(" findAsideAudioElementById item:${item.roleId} find id:${id}" )
            // Returns the first aside element whose roleId equals id, or null; elements with a
            // null roleId never match.
            if (item.roleId?.compareTo(id) ==0)
            {
                targetElement = item
                break
            }

        }
        return targetElement
    }

    fun findAudioElementById(roleId:Int):AudioElement?
    {
        // Searches paragraphs in list order and returns the first match; the closing paragraph and
        // the BGM and aside lists are not searched.
        stageParagraphList.forEach {
            val targetEle = it.audioElementGroup?.getAudioElementByRoleId(roleId)
            if (null!= targetEle)
            {
                if (targetEle.roleId?.compareTo(roleId) ==0)
                {
                    return targetEle
                }
            }

        }
        return null

    }

    /**
     * Removes from the first paragraph holding a matching element. Returns false when none
     * matches, and null when that paragraph's group or list is null.
     */
    fun removeAudioElementById(roleId :Int):Boolean?
    {
        stageParagraphList.forEach {
            val targetEle = it.audioElementGroup?.getAudioElementByRoleId(roleId)
            if (null!= targetEle)
            {
                if (targetEle.roleId?.compareTo(roleId) ==0)
                {
                   return it.audioElementGroup?.audioElementList?.remove(targetEle)
                }
            }

        }
        return false
    }

    fun clearBgmAudioElement() {
        stageBgmAudioList.clear()
    }

    fun syncParagraphTime() {
        // Copies element timing into the paragraphs.
        timeManager.syncTimeFromElementToParagraph()
    }

    fun syncParagraphTimeOnChangedElement(changedElement: StageElement) {
        // Runs later through the element's postAction, so the current paragraph is read when the
        // action runs, not when this is called.
        changedElement.postAction {
            if(null != getCurrentParagraph()){
                // The changed element's time is adjusted in the current paragraph first, so the
                // sync that follows picks up the adjusted values.
                timeManager.adjustChangedElementTime(
                    changedElement,
                    getCurrentParagraph()!!
                )
            }
            timeManager.syncTimeFromElementToParagraph()
        }
    }

    fun initEndParagraph(draft: WholeDraftElementRoot) {
        // Uses the draft's first render group as the closing paragraph's root; an empty
        // renderElementGroupList throws here.
        val historyStageElementGroup =
            draft.renderElementGroupList.get(0) as StageElementGroup
        var historyAudioElementGroup = AudioElementGroup()
        // Falls back to an empty audio group when the draft has none.
        if (null != draft.audioElementGroupList && draft.audioElementGroupList.size > 0) {
            historyAudioElementGroup = draft.audioElementGroupList.get(0)
        }
        val boardSize = dataInitializer.intentBoardSize
        // Display and source sizes are both set to the board size, so the group fills the board
        // with no scaling.
        historyStageElementGroup.displayWidth = boardSize.width.toFloat()
        historyStageElementGroup.displayHeight = boardSize.height.toFloat()
        historyStageElementGroup.sourceWidth = boardSize.width.toFloat()
        historyStageElementGroup.sourceHeight = boardSize.height.toFloat()
        historyStageElementGroup.isEndStageParagraph = true
        if (historyStageElementGroup.childList.size > 0) {
            val stageElement = historyStageElementGroup.childList.get(0) as StageElement
            // Centers the first child on the board, e.g. board 1080x1920 and child 540x960 give
            // left 270 and top 480.
            stageElement.left = (boardSize.width - stageElement.displayWidth) / 2.0f
            stageElement.top = (boardSize.height - stageElement.displayHeight) / 2.0f
            logger.info("initEndParagraph stageElement.left：${stageElement.left} stageElement.top:${stageElement.top}")
        }
        // Inserted after centering, so the centered element moves to index 1 and the end
        // background takes index 0.
        historyStageElementGroup.childList.add(
            0,
            DefaultBgCreator.createEndBgElement(boardSize)
        )
        logger.info("initEndParagraph historyStageElementGroup:${historyStageElementGroup} historyAudioElementGroup:${historyAudioElementGroup} " +
                "boardSize.width:${boardSize.width} boardSize.height:${boardSize.height} duration:${historyStageElementGroup.duration()}")
        //创建一个保留段落
        val historyPlayParagraph = PlayParagraph()
        // Integer truncation drops part-seconds, e.g. a duration() of 4500 gives 4, which
        // createStageParagraphWithRootElement scales back to an endTime of 4000.
        historyPlayParagraph.duration = (historyStageElementGroup.duration() / 1000).toInt()
        // The closing paragraph record goes into playScriptDetail.endPlayParagraph, not into
        // paragraph_list, so paragraph indexes are not shifted.
        playScriptDetail.endPlayParagraph = historyPlayParagraph
        mEndParagraph = createStageParagraphWithRootElement(
            historyPlayParagraph,
            historyStageElementGroup,
            historyAudioElementGroup,
            SceneContentInfo(),
            StageParagraphType.END_MASK
        )
    }

    fun getEndStageParagraph(): StageParagraph? {
        return mEndParagraph
    }

    companion object {
        private val logger = LoggerFactory.getLogger(StageParagraphManager::class.java)
    }
    /**
     * One window sized to the board, shared by every paragraph built by the two create methods.
     */
    private val rootWindowOfAllStageElement = RootWindow().also {
        val boardSize = dataInitializer.intentBoardSize
        it.width = boardSize.width.toFloat()
        it.height = boardSize.height.toFloat()
    }
    //自定义段落 目前就一个新建把，既然继承了StageParagraph。感觉也应该做成像这种形式
    private val mCustomParagraphList = listOf<StageParagraph>(
        StageParagraph(StageParagraphType.ADD)
    )
}
