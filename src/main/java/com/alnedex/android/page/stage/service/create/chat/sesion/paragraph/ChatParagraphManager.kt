/*
 * Builds a chat stage draft one paragraph at a time. Each create call makes a background element,
 * has AIStageElementManager create a root element group, and appends a SimpleStageParagraph whose
 * list position is returned. Later role, text, subtitle, pieces-scene and goods calls pass that
 * index to the element manager, and the two role calls also record a PlayRoleOnApi.
 * createWholeDraftElementRoot gathers the audio lists, the manager's lists, the last size and the
 * recorded roles into one WholeDraftElementRoot, so call it only after every paragraph is built.
 */
package com.alnedex.android.page.stage.service.create.chat.sesion.paragraph

import com.alnedex.android.direct.service.bean.BackgroundMaterialElement
import com.alnedex.android.direct.service.bean.BoneAnimationMaterialElement
import com.alnedex.android.direct.service.bean.MaterialElement
import com.alnedex.android.direct.service.bean.MaterialElementType
import com.alnedex.android.direct.service.bean.PlayParagraph
import com.alnedex.android.direct.service.bean.PlayRoleOnApi
import com.alnedex.android.direct.service.bean.SpecBoneMaterialElement
import com.alnedex.android.direct.service.bean.display.RectF
import com.alnedex.android.direct.service.bean.material.PiecesSceneMaterialElement
import com.alnedex.android.direct.service.bean.text.bubble.TextBubbleStyle
import com.alnedex.android.page.stage.service.create.ai.session.paragraph.bean.SimpleStageParagraph
import com.alnedex.android.page.stage.service.create.ai.session.paragraph.element.AIStageElementManager
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.draft.WholeDraftElementRoot
import com.alnedex.android.play.stage.core.draft.audio.AudioElement
import com.alnedex.android.play.stage.core.draft.audio.util.AudioElementCreator

class ChatParagraphManager {
    /**
     * Each create call overwrites width and height, so the draft root takes the size passed to the
     * most recent paragraph.
     */
    var width = 0
    var height = 0


    /**
     * Only useBgAudioIfNeed adds to the background music list, and it adds at most one element.
     * The aside list is copied unchanged into the draft root.
     */
    val stageBgmAudioList = mutableListOf<AudioElement>()
    val stageAsideAudioList = mutableListOf<AudioElement>()

    /**
     * A paragraph's position in this list is the index returned by the create calls and taken by
     * every add call.
     */
    val stageParagraphList: MutableList<SimpleStageParagraph> = mutableListOf()
    val stageElementManager = AIStageElementManager()
    /**
     * One entry is added per addRole or addRoleWithAudio call, with no check for repeats, so a
     * role placed in two paragraphs is recorded twice.
     */
    val stageRoleList:MutableList<PlayRoleOnApi> = mutableListOf()

    /**
     * Create a new section
     * @return Section index
     */
    fun createStageParagraph(
        backgroundMaterialElement: BackgroundMaterialElement,
        playParagraph: PlayParagraph,
        width: Int, height: Int,
        defaultFullDurationOfSecond: Long
    ): Int {

        this.width = width
        this.height = height

        val stageParagraph = SimpleStageParagraph()
        stageParagraph.paragraph = playParagraph

        val createBackgroundBgElement = stageElementManager.createBackgroundBgElement(
            width, height,
            backgroundMaterialElement.type, backgroundMaterialElement.value
        )
        val stageElementGroupId = stageElementManager.createNewRootElement(
            width, height,
            createBackgroundBgElement,
            playParagraph.duration
        )
        // The id returned by createNewRootElement is used as an index into rootElementList. The
        // cast throws ClassCastException if that entry is not a StageElementGroup.
        val rootElementGroup =
            stageElementManager.rootElementList[stageElementGroupId] as StageElementGroup
        stageParagraph.rootElement = rootElementGroup
        stageParagraphList.add(stageParagraph)

        // Background music is taken from the first background that carries audio.
        useBgAudioIfNeed(backgroundMaterialElement, defaultFullDurationOfSecond.toInt())

        // The new paragraph is always last, so the third paragraph created returns 2.
        return stageParagraphList.size - 1
    }

    /**
     * Works like createStageParagraph, but the background is always the fixed colour value, and
     * background music is never added.
     */
    fun createStageParagraphNoBg(
        playParagraph: PlayParagraph,
        width: Int, height: Int,
        defaultFullDurationOfSecond: Long
    ): Int {

        this.width = width
        this.height = height

        val stageParagraph = SimpleStageParagraph()
        stageParagraph.paragraph = playParagraph

        val createBackgroundBgElement = stageElementManager.createBackgroundBgElement(
            width, height,
            MaterialElementType.COLOR, "#ffffff"
        )
        val stageElementGroupId = stageElementManager.createNewRootElement(
            width, height,
            createBackgroundBgElement,
            playParagraph.duration
        )
        val rootElementGroup =
            stageElementManager.rootElementList[stageElementGroupId] as StageElementGroup
        stageParagraph.rootElement = rootElementGroup
        stageParagraphList.add(stageParagraph)

        return stageParagraphList.size - 1
    }

    fun addRoleWithAudio(
        paragraphIndex: Int,
        roleName: String,
        roleId: Int,
        audioElement: AudioElement,
        chosenRole: SpecBoneMaterialElement,
        boneDirect: Int,
        speakAnimationMaterialElement: BoneAnimationMaterialElement?,
        rectF: RectF?,
        viewWidth: Int,
        viewHeight: Int
    ) {
        // An index that no create call returned throws IndexOutOfBoundsException here, before the
        // element manager is called.
        val stageParagraph = stageParagraphList[paragraphIndex]
        stageElementManager.addRoleWithAudio(
            paragraphIndex,
            roleName,
            roleId,
            audioElement,
            chosenRole,boneDirect,
            speakAnimationMaterialElement,rectF,viewWidth,viewHeight
        )
        // The role is recorded in stageRoleList so that createWholeDraftElementRoot can register
        // it in the draft.
        val role = PlayRoleOnApi()
        role.name = roleName
        role.role_id = roleId
        stageRoleList.add(role)
    }

    fun addText(paragraphIndex: Int, text: String, maxShowLines: Int, bubbleStyle: TextBubbleStyle?, rectF: RectF?, viewWidth: Int, viewHeight: Int) {
        stageElementManager.addText(paragraphIndex, text, maxShowLines, bubbleStyle, rectF,viewWidth,viewHeight)
    }

    fun addSubtitle(paragraphIndex: Int, text: String, audioId: Int, startTime:Int,endTime: Int) {
        stageElementManager.addSubtitle(paragraphIndex, text,audioId,startTime, endTime)
    }

    fun addPiecesScene(paragraphIndex: Int, piecesSceneMaterialElement: PiecesSceneMaterialElement) {
        stageElementManager.addPiecesScene(paragraphIndex, piecesSceneMaterialElement)
    }


    //Add background music
    private fun useBgAudioIfNeed(
        backgroundMaterialElement: BackgroundMaterialElement,
        defaultFullDurationOfSecond: Int
    ) {
        //Only add once
        val audio = backgroundMaterialElement.audio
        // The empty-list check keeps the first background with audio. Later backgrounds, even with
        // different audio, are ignored, and a background without audio leaves the list empty so a
        // later one can still fill it.
        if (stageBgmAudioList.isEmpty() && audio != null) {
            // The audio's duration is truncated with toInt before the element is created.
            val createDataForBgm = AudioElementCreator.createDataOnlyForBgm(
                audio.duration.toInt(),
                audio.url,
            )
            stageBgmAudioList.add(createDataForBgm)
        }
    }

    fun createWholeDraftElementRoot(): WholeDraftElementRoot {

        // addAll copies element references rather than the elements, so two calls build two roots
        // that share the same element objects.
        val wholeDraftElementRoot = WholeDraftElementRoot()
        wholeDraftElementRoot.asideVoiceElementList.addAll(stageAsideAudioList)
        wholeDraftElementRoot.bgmVoiceElementList.addAll(stageBgmAudioList)
        wholeDraftElementRoot.renderElementGroupList.addAll(stageElementManager.rootElementList)
        wholeDraftElementRoot.audioElementGroupList.addAll(stageElementManager.audioGroupList)
        wholeDraftElementRoot.sceneContentInfoList.addAll(stageElementManager.sceneContentInfoList)
        wholeDraftElementRoot.width = width
        wholeDraftElementRoot.height = height
        // Roles are registered in the order they were added, repeats included.
        stageRoleList.forEach {
            wholeDraftElementRoot.addRole(it.role_id, it.name)
        }

        return wholeDraftElementRoot
    }

    /**
     * Same as addRoleWithAudio, but no audio element is passed to the manager.
     */
    fun addRole(stageParagraphIndex: Int, nowRoleName: String, nowRoleId: Int, chosenRole: SpecBoneMaterialElement, boneDirect: Int, speakAnimationMaterialElement: BoneAnimationMaterialElement?, rectF: RectF?, viewWidth: Int, viewHeight: Int) {

        // Indexing throws IndexOutOfBoundsException for an unknown paragraph index before the
        // manager is called.
        val stageParagraph = stageParagraphList[stageParagraphIndex]
        stageElementManager.addRole(
            stageParagraphIndex,
            nowRoleName,
            nowRoleId,
            chosenRole,boneDirect,
            speakAnimationMaterialElement,rectF,viewWidth,viewHeight
        )
        val role = PlayRoleOnApi()
        role.name = nowRoleName
        role.role_id = nowRoleId
        stageRoleList.add(role)

    }

    fun addGood(stageParagraphIndex: Int, nowRoleName: String, nowRoleId: Int, chosenGood: MaterialElement,rectF:RectF?,viewWidth: Int,viewHeight: Int) {
        // Unlike the role calls, adding a good records nothing in stageRoleList, although a role
        // name and id are passed through.
        stageElementManager.addGood(stageParagraphIndex,nowRoleName,nowRoleId,chosenGood,rectF,viewWidth,viewHeight)
    }
}
