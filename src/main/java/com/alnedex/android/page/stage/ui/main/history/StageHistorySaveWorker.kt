/*
 * Saves the current stage as a draft. The element groups, audio groups, paragraph audio and scene
 * info are put into a WholeDraftElementRoot, which is stored as JSON together with a cover, and
 * then the play script and its detail are saved. saveHistoryIfNeed limits saves to one per
 * MIN_SAVE_BETWEEN_TIME. saveForce skips that limit but does nothing while mSaveDoing is set. Both
 * go through saveHistory, which records the time and logs any Throwable. executeSave first checks
 * whether the stage holds anything worth keeping; if it does not, it deletes the stored latest
 * script id instead of saving.
 */
package com.alnedex.android.page.stage.ui.main.history

import android.app.Activity
import android.graphics.Bitmap
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.direct.service.bean.PlayScript
import com.alnedex.android.direct.service.bean.PlayScriptMode
import com.alnedex.android.direct.service.data.creator.StageDraftInfoCreatorHelper
import com.alnedex.android.direct.service.service.ServiceContext
import com.alnedex.android.direct.service.service.play.script.DraftPlayScriptService
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.common.element.StageElementLayerLevel
import com.alnedex.android.play.stage.core.common.element.StageElementLayerLevelUtil
import com.alnedex.android.play.stage.core.draft.WholeDraftElementRoot
import com.alnedex.android.play.stage.core.draft.audio.AudioElement
import com.alnedex.android.play.stage.core.draft.audio.AudioElementGroup
import com.alnedex.android.play.stage.core.element.color.ColorElement
import com.alnedex.android.play.stage.core.element.gif.GifElement
import com.alnedex.android.play.stage.core.element.image.ImageElement
import com.callevex.android.library.util.SaveBitmapUtil
import org.slf4j.LoggerFactory

class StageHistorySaveWorker(private val activity: Activity) {
    companion object {
        /**
         * This is in milliseconds, because it is compared with differences of
         * System.currentTimeMillis. 30 * 1000 is 30 seconds.
         */
        private var MIN_SAVE_BETWEEN_TIME = 30 * 1000
        private val logger = LoggerFactory.getLogger(StageHistorySaveWorker::class.java)

        /**
         * Builds one AudioElementGroup per stage group, in the same order, so list indices match
         * rootElementList. Each GIF or image child adds an AudioElement with its role and time
         * span, and its role is also registered on wholeDraftElementRoot.
         */
        fun installAudioInfoIntoDraft(
            rootElementList: List<StageElementGroup>,
            wholeDraftElementRoot: WholeDraftElementRoot
        ): MutableList<AudioElementGroup> {
            var audioElementGroupList = mutableListOf<AudioElementGroup>()
            if (rootElementList.isEmpty()) {
                return audioElementGroupList
            }
            for (elementGroup in rootElementList) {
                var audioElementGroup = AudioElementGroup()
                // The group is added before the child check, so a group with no children still
                // gets an empty audio group at its index.
                audioElementGroupList.add(audioElementGroup)
                if (!elementGroup.hasChild()) {
                    continue
                }
                for (element in elementGroup.childList) {
                    if (element.element_type == GifElement.ELEMENT_TYPE
                        || element.element_type == ImageElement.ELEMENT_TYPE
                    ) {
                        wholeDraftElementRoot.addRole(element.roleId, element.roleName)
                        var tempAudio = AudioElement()
                        tempAudio.roleId = element.roleId
                        tempAudio.roleName = element.roleName
                        tempAudio.startTime = element.startTime
                        tempAudio.endTime = element.endTime
                        audioElementGroup.addAudioElement(tempAudio)
                    }
                }
            }
            return audioElementGroupList
        }


    }


    /**
     * Starting at 0 lets the first saveHistoryIfNeed call pass the limit.
     */
    private var mLastSaveTime = 0L
    /**
     * saveForce checks this flag, but saveHistoryIfNeed does not.
     */
    private var mSaveDoing: Boolean = false
    private var enable: Boolean = true

    fun saveForce(
        rootElementList: List<StageElementGroup>,
        audioElementList: List<AudioElementGroup>,
        playScript: PlayScript,
        paragraphManager: StageParagraphManager?
    ) {
        if (mSaveDoing) {
            logger.info("saveForce not run for SaveDoing")
            return
        }
        saveHistory(rootElementList, audioElementList, playScript, paragraphManager, true)
    }

    fun saveHistoryIfNeed(
        rootElementList: List<StageElementGroup>,
        audioElementList: List<AudioElementGroup>,
        playScript: PlayScript,
        paragraphManager: StageParagraphManager?
    ) {
        // abs keeps the limit working if the clock goes back. A jump of 40 s backwards still gives
        // 40000 ms, so the save runs.
        var absInterval = Math.abs(System.currentTimeMillis() - mLastSaveTime)
        if (absInterval >= MIN_SAVE_BETWEEN_TIME) {
            saveHistory(rootElementList, audioElementList, playScript, paragraphManager, false)
        }
    }

    fun clearHistoryList(playScript: PlayScript) {
        ServiceContext.stageDraft().removeStageDraftByScriptId(playScript.id)
    }


    private fun saveHistory(
        rootElementList: List<StageElementGroup>,
        audioElementList: List<AudioElementGroup>,
        playScript: PlayScript,
        paragraphManager: StageParagraphManager?,
        important: Boolean
    ) {
        // The time is recorded before saving, so a failed or disabled save still delays the next
        // limited save.
        mSaveDoing = true
        mLastSaveTime = System.currentTimeMillis()
        // Any Throwable is caught and logged, so a failed save never reaches the caller, and
        // finally clears mSaveDoing in every case.
        try {
            executeSave(
                rootElementList,
                audioElementList,
                playScript,
                paragraphManager,
                important
            )
        } catch (e: Throwable) {
            logger.error("saveHistory", e)
        } finally {
            mSaveDoing = false
        }
    }

    private fun executeSave(
        rootElementList: List<StageElementGroup>,
        audioElementList: List<AudioElementGroup>,
        playScript: PlayScript,
        paragraphManager: StageParagraphManager?,
        important: Boolean
    ) {
        if (!enable) {
            return
        }
        // With no groups, needSave is false; with two or more groups, it is true. With one group,
        // it is true when the group has two or more children, one child that is not a background,
        // or a background that is not a ColorElement. For example, a lone ColorElement background
        // gives false, while a lone ImageElement background gives true.
        val needSave = when {
            rootElementList.size > 1 -> {
                true
            }
            rootElementList.isEmpty() -> {
                false
            }
            else -> {
                //判断是否只有背景子元素,如果只剩颜色背景,则不存
                val stageElementGroup = rootElementList.firstOrNull()
                if (stageElementGroup == null || !stageElementGroup.hasChild()) {
                    false
                } else {
                    if (stageElementGroup.childList.size > 1) {
                        true
                    } else {
                        val e = stageElementGroup.childList.firstOrNull()
                        when {
                            e == null -> {
                                false
                            }
                            StageElementLayerLevelUtil.isBackgroundElement(e) -> {
                                e !is ColorElement
                            }
                            else -> {
                                true
                            }
                        }
                    }
                }
            }
        }
        if (!needSave) {
            logger.info("no_rendering_layer_data,_no_need_to_save")
            // Nothing is written in this case, and the key DraftPlayScriptService.LATEST_SCRIPT_ID
            // is deleted from persistent storage.
            AppPersistRepository.get().delete(DraftPlayScriptService.LATEST_SCRIPT_ID)
            return
        }
        // needSave being true means the list is not empty, so first() cannot throw here.
        var backgroundElement = rootElementList.first().queryBackgroundElement()
        //draft场景才更新背景图
        if (rootElementList.isNotEmpty() && playScript.mode == PlayScriptMode.DRAFT.ordinal) {
            // Only in DRAFT mode, host_img takes the first background-layer child of group 0 that
            // is a ColorElement (its color) or an ImageElement (its url). Other background types
            // are skipped.
            for (i in 0 until rootElementList[0].childList.size) {
                val tempElement = rootElementList[0].childList[i]
                if (tempElement.layerLevel == StageElementLayerLevel.BACK_GROUND) {
                    if (tempElement is ColorElement) {
                        playScript.host_img = tempElement.color
                        break
                    } else if (tempElement is ImageElement) {
                        playScript.host_img = tempElement.imageUrl
                        break
                    }
                }
            }
        }

        var wholeDraftElementRoot = WholeDraftElementRoot()
        wholeDraftElementRoot.audioElementGroupList = audioElementList
        wholeDraftElementRoot.renderElementGroupList = rootElementList
        if (paragraphManager != null) {
            wholeDraftElementRoot.asideVoiceElementList =
                paragraphManager.stageAsideoAudioList
            wholeDraftElementRoot.bgmVoiceElementList =
                paragraphManager.stageBgmAudioList
        }
        // This only registers roles. audioElementList is stored exactly as it was passed in.
        installRoleList(rootElementList, wholeDraftElementRoot)
        wholeDraftElementRoot.width = playScript.width
        wholeDraftElementRoot.height = playScript.height
        if (paragraphManager != null) {
            wholeDraftElementRoot.sceneContentInfoList.addAll(
                paragraphManager.getParaList().map {
                    it.sceneContentInfo
                }
            )
        }
        var bitmap: Bitmap? = null
        var elementGroup = rootElementList.first()
        if (paragraphManager != null) {
            // Only important saves, which come from saveForce, pick a real cover. The limited path
            // always passes the white color string.
            if (important) {
                // The cover is chosen in this order: the saved frame picture path, then the
                // background color or image url, then white. If the bitmap exists but saving it
                // returns a null path, the cover stays white and the background is not used.
                var fileUrl = "#ffffffff"
                bitmap = paragraphManager.saveFramePicture(elementGroup)
                if (bitmap != null) {
                    // The file name depends only on the script detail id, so each save of one
                    // script uses the same cover name.
                    val path = SaveBitmapUtil.saveBitmap(
                        "draft_cover", bitmap,
                        "draft_${paragraphManager.playScriptDetail.id}.jpg"
                    )
                    if (path != null) {
                        fileUrl = path.toString()
                        logger.info("save draft cover:${fileUrl}")
                    }
                } else {
                    if (backgroundElement == null) {

                    } else if (backgroundElement is ColorElement) {
                        fileUrl = (backgroundElement as ColorElement).color
                    } else if (backgroundElement is ImageElement) {
                        fileUrl = (backgroundElement as ImageElement).imageUrl
                    }
                }
                StageDraftInfoCreatorHelper.saveStageDraftInfoAsync(
                    activity, paragraphManager.playScriptDetail,
                    fileUrl,
                    JsonUtil.toJson(wholeDraftElementRoot),
                    true
                )
            } else {
                StageDraftInfoCreatorHelper.saveStageDraftInfoAsync(
                    activity, paragraphManager.playScriptDetail,
                    "#ffffffff",
                    JsonUtil.toJson(wholeDraftElementRoot),
                    false
                )

            }
        }
        //存入草稿列表
        ServiceContext.draftPlayScript().saveDraftPlayScript(playScript)
        // The play script is saved just above even when paragraphManager is null. In that case no
        // draft JSON and no detail are stored.
        if (paragraphManager != null) {
            ServiceContext.draftPlayScript().saveDraftPlayScriptDetail(paragraphManager.playScriptDetail)
        }
    }


    /**
     * Registers on wholeDraftElementRoot the role of every GIF or image child in all groups, as
     * installAudioInfoIntoDraft does, but without building audio elements.
     */
    private fun installRoleList(
        rootElementList: List<StageElementGroup>,
        wholeDraftElementRoot: WholeDraftElementRoot
    ) {
        var audioElementGroupList = mutableListOf<AudioElementGroup>()
        if (rootElementList.isEmpty()) {
            return
        }
        for (elementGroup in rootElementList) {
            var audioElementGroup = AudioElementGroup()
            if (!elementGroup.hasChild()) {
                continue
            }
            for (element in elementGroup.childList) {
                if (element.element_type == GifElement.ELEMENT_TYPE
                    || element.element_type == ImageElement.ELEMENT_TYPE
                ) {
                    wholeDraftElementRoot.addRole(element.roleId, element.roleName)
                }
            }
        }
    }

    /**
     * When saving is disabled, calls still go through saveHistory, so mLastSaveTime keeps being
     * updated.
     */
    fun setEnable(enable: Boolean) {
        this.enable = enable
    }


}
