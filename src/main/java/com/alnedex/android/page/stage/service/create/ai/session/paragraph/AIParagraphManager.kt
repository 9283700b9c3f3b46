/*
 * Builds a stage draft paragraph by paragraph. createStageParagraph makes a background element and
 * a root group through AIStageElementManager, records the paragraph and returns its index. Callers
 * pass that index back to addRole, addRoleWithAudio, addText and addGood to place content in the
 * paragraph. Role names and ids are also collected here. createWholeDraftElementRoot then copies
 * the gathered audio, element groups, scene info, size and roles into one WholeDraftElementRoot.
 */
package com.alnedex.android.page.stage.service.create.ai.session.paragraph

import com.alnedex.android.direct.service.bean.BackgroundMaterialElement
import com.alnedex.android.direct.service.bean.BoneAnimationMaterialElement
import com.alnedex.android.direct.service.bean.MaterialElement
import com.alnedex.android.direct.service.bean.PlayParagraph
import com.alnedex.android.direct.service.bean.PlayRoleOnApi
import com.alnedex.android.direct.service.bean.SpecBoneMaterialElement
import com.alnedex.android.direct.service.bean.display.RectF
import com.alnedex.android.direct.service.bean.text.bubble.TextBubbleStyle
import com.alnedex.android.page.stage.service.create.ai.session.paragraph.bean.SimpleStageParagraph
import com.alnedex.android.page.stage.service.create.ai.session.paragraph.element.AIStageElementManager
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.draft.WholeDraftElementRoot
import com.alnedex.android.play.stage.core.draft.audio.AudioElement
import com.alnedex.android.play.stage.core.draft.audio.util.AudioElementCreator
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.BoneDirect

class AIParagraphManager {

    /**
     * Each createStageParagraph call overwrites these, so the draft takes the size passed in the
     * last call.
     */
    var width = 0
    var height = 0

    val stageBgmAudioList = mutableListOf<AudioElement>()
    /**
     * Nothing in this class adds to this list; createWholeDraftElementRoot copies its contents
     * into the draft's aside voice list.
     */
    val stageAsideAudioList = mutableListOf<AudioElement>()

    /**
     * A position in this list is the paragraph index that callers pass to the add methods.
     */
    val stageParagraphList = mutableListOf<SimpleStageParagraph>()

    val stageElementManager = AIStageElementManager()
    /**
     * Gets one entry for each addRole or addRoleWithAudio call, so a role added in two paragraphs
     * appears twice and is passed to the draft twice.
     */
    val stageRoleList = mutableListOf<PlayRoleOnApi>()

    fun createStageParagraph(
        backgroundMaterialElement: BackgroundMaterialElement,
        playParagraph: PlayParagraph,
        width: Int,
        height: Int,
        defaultFullDurationOfSecond: Long,
    ): Int {
        this.width = width
        this.height = height
        val simpleParagraph = SimpleStageParagraph()
        simpleParagraph.paragraph = playParagraph
        val backgroundElement = stageElementManager.createBackgroundBgElement(
            width, height, backgroundMaterialElement.type, backgroundMaterialElement.value
        )
        val rootElementIndex = stageElementManager.createNewRootElement(
            width, height, backgroundElement, playParagraph.duration
        )
        // The cast throws ClassCastException if the manager stored a different element type at
        // that index.
        simpleParagraph.rootElement = stageElementManager.rootElementList[rootElementIndex] as StageElementGroup
        stageParagraphList.add(simpleParagraph)
        useBgAudioIfNeed(backgroundMaterialElement, defaultFullDurationOfSecond.toInt())
        // This is the new paragraph's position; for example, the third call returns 2.
        return stageParagraphList.size - 1
    }

    fun addRoleWithAudio(paragraphIndex: Int,roleName: String, roleId: Int,  audioElement : AudioElement,  chosenRole: SpecBoneMaterialElement, speakAnimationMaterialElement: BoneAnimationMaterialElement?, rectF: RectF?, viewWidth: Int, viewHeight: Int) {
        // This lookup throws IndexOutOfBoundsException for an unknown index before the element
        // manager is touched.
        val paragraph = stageParagraphList[paragraphIndex]
        // Roles added through this manager always face BoneDirect.RIGHT.
        val createSpecBoneElementList = stageElementManager.addRoleWithAudio(paragraphIndex, roleName, roleId, audioElement, chosenRole, BoneDirect.RIGHT, speakAnimationMaterialElement, rectF, viewWidth, viewHeight)

        // This entry is what createWholeDraftElementRoot registers on the draft by id and name.
        val onApi = PlayRoleOnApi()
        onApi.name = roleName
        onApi.role_id = roleId
        stageRoleList.add(onApi)

    }

    /**
     * The index is not checked here; the call is passed straight to the element manager.
     */
    fun addText(paragraphIndex: Int,text: String, maxShowLines : Int, bubbleStyle : TextBubbleStyle?, rectF: RectF?, viewWidth: Int, viewHeight: Int) {
        stageElementManager.addText(paragraphIndex, text, maxShowLines, bubbleStyle,rectF, viewWidth, viewHeight)
    }

    private fun useBgAudioIfNeed(
        backgroundMaterialElement: BackgroundMaterialElement,
        defaultFullDurationOfSecond: Int,
    ) {
        // Only the first background that has audio supplies the music. For example, if paragraphs
        // carry no audio, then audio A, then audio B, only A is added.
        if (stageBgmAudioList.isEmpty()) {
            backgroundMaterialElement.audio?.also { audio->
                val bgmElement =  AudioElementCreator.createDataOnlyForBgm(audio.duration.toInt(), audio.url)
                stageBgmAudioList.add(bgmElement)
            }
        }


    }


    fun createWholeDraftElementRoot() : WholeDraftElementRoot{
        val wholeDraftElementRoot  = WholeDraftElementRoot()
        wholeDraftElementRoot.asideVoiceElementList.addAll(stageAsideAudioList)
        wholeDraftElementRoot.bgmVoiceElementList.addAll(stageBgmAudioList)
        wholeDraftElementRoot.renderElementGroupList.addAll(stageElementManager.rootElementList)
        wholeDraftElementRoot.audioElementGroupList.addAll(stageElementManager.audioGroupList)
        wholeDraftElementRoot.sceneContentInfoList.addAll(stageElementManager.sceneContentInfoList)
        wholeDraftElementRoot.width=width
        wholeDraftElementRoot.height=height
        // Roles are registered in the order they were added, including repeated entries.
        stageRoleList.forEach {
            wholeDraftElementRoot.addRole(it.role_id, it.name)
        }

        return wholeDraftElementRoot
    }

    /**
     * Works like addRoleWithAudio but without an audio element, and it also records the role for
     * the draft.
     */
    fun addRole(stageParagraphIndex: Int,nowRoleName: String, nowRoleId: Int,  chosenRole: SpecBoneMaterialElement, speakAnimationMaterialElement: BoneAnimationMaterialElement?, rectF: RectF?, viewWidth: Int, viewHeight: Int) {
        val paragraph = stageParagraphList[stageParagraphIndex]
        val createSpecBoneElementList = stageElementManager.addRole(stageParagraphIndex, nowRoleName, nowRoleId, chosenRole, BoneDirect.RIGHT, speakAnimationMaterialElement, rectF, viewWidth, viewHeight)

        val onApi = PlayRoleOnApi()
        onApi.name = nowRoleName
        onApi.role_id = nowRoleId
        stageRoleList.add(onApi)

    }

    /**
     * Unlike the role methods, this does not add an entry to stageRoleList.
     */
    fun addGood(stageParagraphIndex: Int,nowRoleName: String, nowRoleId: Int,  chosenGood: MaterialElement, rectF: RectF?, viewWidth: Int, viewHeight: Int) {
        val createGoodElement = stageElementManager.addGood(stageParagraphIndex, nowRoleName, nowRoleId, chosenGood, rectF, viewWidth, viewHeight)

    }

}
