/*
 * Keeps the ordered list of stage paragraphs, the selected paragraph and its index, and two audio
 * lists (background music and aside) that are shared across paragraphs. Paragraphs are built
 * around a root element group wired to the board view and to one RootWindow object, then added,
 * reordered, removed or selected. Selecting saves the previously selected paragraph, hands the new
 * root element to the board controller and notifies every registered watcher. Audio lookups match
 * on role id, searching either the shared lists or each paragraph's own audio group.
 */
package com.alnedex.android.page.stage.paragraph

import android.graphics.Bitmap

import com.alnedex.android.direct.service.bean.PlayParagraph
import com.alnedex.android.page.stage.paragraph.audio.IWorkAudioManager
import com.alnedex.android.page.stage.paragraph.play.script.IPlayScriptParagraphManager
import com.alnedex.android.page.stage.paragraph.stage.IStageParagraphManager
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.core.common.draw.window.RootWindow
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.common.element.StageElementLayerLevel
import com.alnedex.android.play.stage.core.draft.audio.AudioElement
import com.alnedex.android.play.stage.core.draft.audio.AudioElementGroup

import java.util.Collections

import org.slf4j.LoggerFactory

/**
 * 场景控制器(场景 = 编辑的段落)
 */
class BlessStageParagraphManager(val boardSurfaceView: BoardSurfaceView) :
    IStageParagraphManager, IPlayScriptParagraphManager, IWorkAudioManager {
    companion object {
        private val logger = LoggerFactory.getLogger(StageParagraphManager::class.java)

        const val DEFAULT_BG_COLOR = "#FFFFFFFF"
    }

    /**
     * Both audio lists hold elements shared by all paragraphs; clearAllData empties both, and
     * clearBgmAudioElement empties only the background-music list.
     */
    var stageBgmAudioList = mutableListOf<AudioElement>()
    var stageAsideoAudioList = mutableListOf<AudioElement>()

    val detailParagraphSize: Int
        get() = stageParagraphList.size

    @Deprecated("invalid fun")
    override fun createStageParagraph(paragraph: PlayParagraph): StageParagraph =
        StageParagraph(StageParagraphType.PARAGRAPH)

    /**
     * Only select sets this together with mCurrentParagraphIndex, which stays -1 until the first
     * selection.
     */
    private var mCurrentParagraph: StageParagraph? = null

    private val stageParagraphList = mutableListOf<StageParagraph>()
    private val stageParagraphWatcherList = mutableListOf<IStageParagraphWatcher>()

    private var mCurrentParagraphIndex = -1

    /**
     * The paragraph duration is taken as seconds and turned into milliseconds for the root
     * element's end time, so a duration of 5 gives endTime 5000.
     */
    fun createStageParagraphWithRootElement(
        paragraph: PlayParagraph,
        rootElement: StageElementGroup,
        audioElementGroup: AudioElementGroup
    ):
        StageParagraph {
        val ret = StageParagraph(StageParagraphType.PARAGRAPH)
        ret.setThePlayParagraph(paragraph)
        ret.installWithRootElement(rootElement, boardSurfaceView)
        rootElement.startTime = 0
        rootElement.endTime = paragraph.duration * 1000
        ret.audioElementGroup = audioElementGroup
        ret.rootElement.rootWindow = rootWindowOfAllStageElement
        return ret
    }

    /**
     * Takes the duration in milliseconds and stores whole seconds on the paragraph by integer
     * division, so 5500 gives duration 5 and endTime 5500.
     */
    fun createStageParagraphWithRootElement(
        durantion: Int,
        rootElement: StageElementGroup,
        audioElementGroup: AudioElementGroup
    ):
        StageParagraph {
        val ret = StageParagraph(StageParagraphType.PARAGRAPH)

        ret.duration = durantion / 1000

        ret.installWithRootElement(rootElement, boardSurfaceView)
        rootElement.startTime = 0
        rootElement.endTime = durantion
        ret.audioElementGroup = audioElementGroup
        ret.rootElement.rootWindow = rootWindowOfAllStageElement
        return ret
    }

    fun clearAllData() {
        stageParagraphList.clear()
        stageAsideoAudioList.clear()
        stageBgmAudioList.clear()
    }


    override fun addStageParagraph(
        stageParagraph: StageParagraph
    ) {
        stageParagraphList.add(stageParagraph)
    }


    override fun addNewPlayParagraph(playParagraph: PlayParagraph) {

    }


    /**
     * Moves the paragraph at fp to position tp through adjacent swaps, shifting the paragraphs in
     * between by one; [A,B,C,D] with fp=0 and tp=2 becomes [B,C,A,D], and fp=3 with tp=1 gives
     * [A,D,B,C]. Passing -1 as updateCurrentIndex keeps the stored index, and the selected
     * paragraph object is never changed here.
     */
    fun swapStageParagraph(fp: Int, tp: Int, updateCurrentIndex: Int) {
        if (fp < tp) {
            for (i in fp until tp) {
                Collections.swap(stageParagraphList, i, i + 1)
            }
        } else {
            for (i in fp downTo tp + 1) {
                Collections.swap(stageParagraphList, i, i - 1)
            }
        }
        if (updateCurrentIndex != -1) mCurrentParagraphIndex = updateCurrentIndex
    }

    /**
     * An index at or past the end returns null, but a negative index makes removeAt throw; the
     * current selection is not touched.
     */
    fun removeStageParagraph(index: Int): StageParagraph? {
        return if (index < stageParagraphList.size) stageParagraphList.removeAt(index) else null
    }

    override fun removePlayParagraph(index: Int): PlayParagraph? {
        return null
    }

    /**
     * Hands out the live backing list behind a read-only type, whereas getShowParagraphList
     * returns a snapshot copy.
     */
    fun getParaList(): List<StageParagraph> = stageParagraphList

    val currentParagraph: StageParagraph?
        get() = mCurrentParagraph

    /**
     * Throws NoSuchElementException when no paragraph has been added.
     */
    val lastStageParagraph: StageParagraph
        get() = stageParagraphList.last()

    fun getShowParagraphList(): List<StageParagraph> {
        return ArrayList<StageParagraph>().apply {
            addAll(stageParagraphList)
        }
    }


    /**
     * Does nothing when no paragraph is selected; otherwise the board's selection state is cleared
     * before the paragraph is saved.
     */
    fun saveIfNeed() {
        mCurrentParagraph?.let {
            boardSurfaceView.actionController().clearSelectState()
            it.saveSync(boardSurfaceView)
        }
    }


    /**
     * Returns null when the board has no player; otherwise renders the element at time 0.
     */
    fun saveFramePicture(stageElement: StageElement): Bitmap? {
        return boardSurfaceView.mSurfaceViewPlayer?.createElementBitmapAtTime(stageElement, 0)
    }

    override fun getCurrentWorkingParagraphIndex(): Int {
        return mCurrentParagraphIndex
    }

    override fun select(index: Int) {
        // Saving has to happen before mCurrentParagraph is reassigned, because afterwards
        // saveIfNeed would save the new paragraph instead of the one being left.
        saveIfNeed()
        // An out-of-range index throws here, after the old paragraph has already been saved.
        mCurrentParagraph = stageParagraphList[index]
        mCurrentParagraphIndex = index

        mCurrentParagraph?.let {
            boardSurfaceView.controller().setRootElement(it.rootElement)
        }
        // Each watcher receives both callbacks on every selection, including when the same index
        // is selected again.
        for (watch in stageParagraphWatcherList) {
            watch.onCurrentParagraphChanged(mCurrentParagraph, index)
            watch.onParagraphListChanged()
        }
    }

    override fun addWatcher(watcher: IStageParagraphWatcher) {
        stageParagraphWatcherList.add(watcher)
    }

    override fun removeWatcher(watcher: IStageParagraphWatcher) {
        stageParagraphWatcherList.remove(watcher)
    }


    /**
     * For each paragraph only the first background-level child is considered, and its catId is
     * kept only when positive; ids can repeat across paragraphs, and a child that is not a
     * StageElement makes the cast throw.
     */
    override fun getBgElementIdList(): List<Long> {
        val ret = mutableListOf<Long>()
        for (paragraph in stageParagraphList) {
            for (index in 0 until paragraph.rootElement.childList.size) {
                val stageElement = paragraph.rootElement.childList[index] as StageElement
                if (stageElement.layerLevel == StageElementLayerLevel.BACK_GROUND) {
                    if (stageElement.catId > 0) {
                        ret += stageElement.catId
                    }
                    break
                }
            }


        }
        return ret
    }

    /**
     * 所有段落时长之和,没有段落时抛出异常
     */
    fun getAllDuration(): Int {
        // Durations are in seconds when set by the create methods, so paragraphs of 3 and 5 give
        // 8.
        return stageParagraphList.map { it.duration }.reduce { acc, duration -> acc + duration }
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

    fun queryAsideAudioList(): MutableList<AudioElement> {
        return stageAsideoAudioList
    }

    override fun removeAsideAudioElement(audioElement: AudioElement) {
        stageAsideoAudioList.remove(audioElement)
    }

    /**
     * Removes only the first aside element with a matching role id and logs every element it
     * checks; when there is no match the list is unchanged.
     */
    override fun removeAsideAudioElementById(id: Int) {
        var removeItem: AudioElement? = null
        for (item in stageAsideoAudioList) {
            logger.info("removeAsideAudioElementById item.roleId:${item.roleId} tartget id:${id}")
            if (item.roleId == id) {
                removeItem = item
                break
            }
        }
        removeItem?.let {
            stageAsideoAudioList.remove(it)
        }

    }

    /**
     * Same first-match removal as removeAsideAudioElementById, applied to the background-music
     * list and without logging.
     */
    override fun removeBgmAudioElementById(id: Int) {
        var removeItem: AudioElement? = null
        for (item in stageBgmAudioList) {
            if (item.roleId == id) {
                removeItem = item
                break
            }
        }
        removeItem?.let {
            stageBgmAudioList.remove(it)
        }
    }

    /**
     * Returns the first aside element with the given role id, or null if none matches.
     */
    override fun findAsideAudioElementById(id: Int): AudioElement? {
        var result: AudioElement? = null
        for (item in stageAsideoAudioList) {
            logger.info(" findAsideAudioElementById item:${item.roleId} find id:${id}")
            if (item.roleId == id) {
                result = item
                break
            }
        }
        return result
    }

    /**
     * Walks paragraphs in list order and returns the match from the first one whose audio group
     * holds the role id; paragraphs without an audio group are skipped.
     */
    fun findAudioElementById(roleId: Int): AudioElement? {
        stageParagraphList.forEach { p ->
            val audioElementGroup = p.audioElementGroup
            val audioElement = audioElementGroup?.getAudioElementByRoleId(roleId)
            if (null != audioElement && audioElement.roleId == roleId) {
                return audioElement
            }
        }
        return null
    }

    /**
     * Returns the result of remove on the first paragraph that holds the role id, null if that
     * group's audioElementList is null, and false when no paragraph matches.
     */
    fun removeAudioElementById(roleId: Int): Boolean? {
        stageParagraphList.forEach { p ->
            val audioElementGroup = p.audioElementGroup
            val audioElement = audioElementGroup?.getAudioElementByRoleId(roleId)
            if (null != audioElement && audioElement.roleId == roleId) {
                val audioElementList = p.audioElementGroup?.audioElementList
                return audioElementList?.remove(audioElement)
            }
        }
        return false
    }

    fun clearBgmAudioElement() {
        stageBgmAudioList.clear()
    }

    /**
     * This one instance is assigned to every paragraph built here, so a later registerRootWindow
     * call also resizes paragraphs that were created earlier.
     */
    private val rootWindowOfAllStageElement = RootWindow()

    /**
     * 注册根节点的宽高
     */
    fun registerRootWindow(width: Int, height: Int) {
        rootWindowOfAllStageElement.width = width.toFloat()
        rootWindowOfAllStageElement.height = height.toFloat()
    }

}
