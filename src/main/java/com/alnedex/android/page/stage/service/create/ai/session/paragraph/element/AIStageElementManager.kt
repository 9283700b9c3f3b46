/*
 * Builds the stage content for each paragraph, keeping three lists side by side: root frames,
 * audio groups and scene-info records. Each call to createNewRootElement adds one entry to every
 * list and returns the shared index. All the other add methods take that index and put roles,
 * goods, text, subtitles or scene pieces into the matching root. So createNewRootElement must run
 * for an index before anything is added there, or the list lookup throws
 * IndexOutOfBoundsException. The public lists are the same mutable objects under a read-only type,
 * so later additions show through them.
 */
package com.alnedex.android.page.stage.service.create.ai.session.paragraph.element

import com.alnedex.android.direct.service.bean.BoneAnimationMaterialElement
import com.alnedex.android.direct.service.bean.MaterialElement
import com.alnedex.android.direct.service.bean.MaterialElementType
import com.alnedex.android.direct.service.bean.SpecBoneMaterialElement
import com.alnedex.android.direct.service.bean.display.RectF
import com.alnedex.android.direct.service.bean.material.PiecesSceneMaterialElement
import com.alnedex.android.direct.service.bean.text.bubble.TextBubbleStyle
import com.alnedex.android.page.stage.service.create.ai.session.paragraph.element.builder.SimpleBlessTextElementBuilder
import com.alnedex.android.page.stage.service.create.ai.session.paragraph.element.builder.SimpleBoneElementBuilder
import com.alnedex.android.page.stage.service.create.ai.session.paragraph.element.builder.SimpleGoodElementBuilder
import com.alnedex.android.page.stage.service.create.ai.session.paragraph.element.builder.SimpleSubtitleElementBuilder
import com.alnedex.android.page.stage.util.element.builder.SimpleSceneElementBuilder
import com.alnedex.android.page.stage.util.stage.StageSceneUtil
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.common.util.StageElementUtil
import com.alnedex.android.play.stage.core.draft.audio.AudioElement
import com.alnedex.android.play.stage.core.draft.audio.AudioElementGroup
import com.alnedex.android.play.stage.core.draft.scene.SceneContentInfo
import com.alnedex.android.play.stage.core.element.color.ColorElement
import com.alnedex.android.play.stage.core.element.frame.FrameElement
import com.alnedex.android.play.stage.core.element.image.ImageElement
import com.alnedex.android.play.stage.core.element.util.FrameElementCreateUtil
import org.slf4j.LoggerFactory

class AIStageElementManager {
    companion object {
        private val logger = LoggerFactory.getLogger(AIStageElementManager::class.java)
    }

    /**
     * Parallel to audioGroups and sceneContentInfos: position i in each belongs to the same
     * paragraph, and only createNewRootElement appends to any of them.
     */
    private val rootElements = mutableListOf<FrameElement>()
    private val audioGroups = mutableListOf<AudioElementGroup>()
    /**
     * Not a copy: this is the backing mutable list typed as List, so callers see every later
     * addition.
     */
    val rootElementList: List<FrameElement> = rootElements
    val audioGroupList: List<AudioElementGroup> = audioGroups
    private val sceneContentInfos = mutableListOf<SceneContentInfo>()
    val sceneContentInfoList: List<SceneContentInfo> = sceneContentInfos

    /**
     * The duration is given in seconds and stored in milliseconds, for example 5 becomes 5000. The
     * returned index is also the index of the new audio group and scene info.
     */
    fun createNewRootElement(width: Int, height: Int, bgElement: StageElement, durationOfSecond: Int): Int {
        val root = FrameElementCreateUtil.createDefaultFrameElement(width.toFloat(), height.toFloat(), durationOfSecond * 1000)

        // The background goes into the layer slot given by its own layerLevel and replaces
        // whatever that slot held.
        root.replaceLayerChild(bgElement.layerLevel, bgElement)
        audioGroups.add(AudioElementGroup())
        rootElements.add(root);
        sceneContentInfos.add(SceneContentInfo())
        return rootElements.size - 1;
    }

    /**
     * For COLOR the value is read as a color string; any other type reads it as an image URL and
     * uses it for both the current and the original URL.
     */
    fun createBackgroundBgElement(width: Int, height: Int, type: Int, value: String): StageElement {
        val result = when (type) {
            MaterialElementType.COLOR -> {
                val colorElement = ColorElement()
                colorElement.color = value
                colorElement
            }
            else -> {
                ImageElement().apply {
                    imageUrl = value
                    originImageUrl = value
                }
            }
        }
        // Display size and source size are both set to width by height before the element is
        // turned into a background.
        StageElementUtil.setDisplaySizeByInt(result, width, height)
        StageElementUtil.setSourceSizeByInt(result, width, height);
        StageElementUtil.toBackground(result)
        return result;
    }

    /**
     * Works like addRole, but also puts the optional audio into the paragraph's audio group. Here
     * the direction is set after the rect, not before it.
     */
    fun addRoleWithAudio(
        groupIndex: Int,
        roleName: String,
        roleId: Int,
        audioElement: AudioElement?,
        chosenRole: SpecBoneMaterialElement,
        boneDirect: Int,
        speakAnimationMaterialElement: BoneAnimationMaterialElement?,
        rectF: RectF?, viewWidth: Int, viewHeight: Int
    ) {
        val materialElement = chosenRole
        val builder: SimpleBoneElementBuilder = SimpleBoneElementBuilder()
        builder.withBoneMaterial(materialElement, speakAnimationMaterialElement)
            .withRoleInfo(roleId, roleName)
        // With no rect, a 300 by 300 box is centred in the view; a 1080 by 1920 view gives (390,
        // 810, 690, 1110).
        if (null == rectF) {
            val halfW = viewWidth / 2
            val halfH = viewHeight / 2
            val defaultSize = 150
            builder.withRect(
                halfW - defaultSize,
                halfH - defaultSize,
                halfW + defaultSize,
                halfH + defaultSize
            );
        } else {
            // Float edges are truncated toward zero, not rounded.
            builder.withRect(rectF.left.toInt(), rectF.top.toInt(), rectF.right.toInt(), rectF.bottom.toInt());
        }
        builder.withDirect(boneDirect)
        val root = rootElements.get(groupIndex)
        val roleElement = builder.build()
        // The role spans the whole paragraph, from 0 to the root's duration in milliseconds.
        roleElement.startTime = 0;
        roleElement.endTime = root.duration()
        root.addChild(roleElement);
        // This is the audio group at the same index as the root; a null audio leaves it unchanged.
        audioGroups.get(groupIndex).apply {
            if (audioElement != null) {
                addAudioElement(audioElement)
            }
        }
    }

    fun addRole(
        stageParagraphIndex: Int,
        nowRoleName: String,
        nowRoleId: Int,
        chosenRole: SpecBoneMaterialElement,
        boneDirect: Int,
        speakAnimation: BoneAnimationMaterialElement?,
        rectF: RectF?, viewWidth: Int, viewHeight: Int
    ) {
        val materialElement = chosenRole
        val builder: SimpleBoneElementBuilder = SimpleBoneElementBuilder()
        builder.withBoneMaterial(materialElement, speakAnimation)
            .withRoleInfo(nowRoleId, nowRoleName)
            .withDirect(boneDirect)
        if (null == rectF) {
            val halfW = viewWidth / 2
            val halfH = viewHeight / 2
            val defaultSize = 150
            builder.withRect(
                halfW - defaultSize,
                halfH - defaultSize,
                halfW + defaultSize,
                halfH + defaultSize
            );
        } else {
            builder.withRect(rectF.left.toInt(), rectF.top.toInt(), rectF.right.toInt(), rectF.bottom.toInt());
        }
        val root = rootElements.get(stageParagraphIndex)
        val roleElement = builder.build()
        roleElement.startTime = 0;
        roleElement.endTime = root.duration()
        root.addChild(roleElement);
    }

    /**
     * If checkMaterialElement rejects the material, nothing happens, and the index is not even
     * looked up. A null result from build is skipped in the same way.
     */
    fun addGood(
        stageParagraphIndex: Int,
        nowRoleName: String,
        nowRoleId: Int,
        chosenGood: MaterialElement,
        rectF: RectF?, viewWidth: Int, viewHeight: Int
    ) {
        val builder: SimpleGoodElementBuilder = SimpleGoodElementBuilder()
        val check = builder.checkMaterialElement(chosenGood)
        if (check) {
            val root = rootElements.get(stageParagraphIndex)
            builder.withMaterialElement(chosenGood);
            // The default box is the centred 300 by 300 square moved down 100; a 1080 by 1920 view
            // gives (390, 910, 690, 1210).
            if (null == rectF) {
                val halfW = viewWidth / 2
                val halfH = viewHeight / 2
                val defaultSize = 150
                val space = 100
                builder.withRect(
                    halfW - defaultSize, halfH - defaultSize + space,
                    halfW + defaultSize, halfH + defaultSize + space
                );
            } else {
                builder.withRect(rectF.left.toInt(), rectF.top.toInt(), rectF.right.toInt(), rectF.bottom.toInt());
            }
            builder.withRole(nowRoleId, nowRoleName)
            val goodElement = builder.build()
            if (goodElement != null) {
                goodElement.startTime = 0
                goodElement.endTime = root.duration()
                root.addChild(goodElement)
            }
        }

    }

    /**
     * The text spans the paragraph's full duration; the bubble is applied only when a style is
     * given.
     */
    fun addText(
        paragraphIndex: Int,
        text: String,
        maxShowLines: Int,
        bubbleStyle: TextBubbleStyle?,
        rectF: RectF?,
        viewWidth: Int,
        viewHeight: Int
    ) {
        val root = rootElements.get(paragraphIndex)
        val builder: SimpleBlessTextElementBuilder = SimpleBlessTextElementBuilder()
        builder.withText(text)
            .withMaxShowLines(maxShowLines)
        if (null == rectF)
            // Only the top-left corner (100, 100) takes effect; the view size passed as right and
            // bottom is ignored by this builder.
            builder.withRect(100, 100, viewWidth, viewHeight)
        else
            builder.withRect(rectF.left.toInt(), rectF.top.toInt(), rectF.right.toInt(), rectF.bottom.toInt())
        if (bubbleStyle != null) builder.witchBubble(bubbleStyle)
        val textElement = builder.build()
        textElement.startTime = 0
        textElement.endTime = root.duration()
        root.addChild(textElement)
    }

    /**
     * The root is passed to the builder through fromRootElement and setDisplayParam, and the value
     * from build is not used here. The cast throws ClassCastException if the root is not a
     * StageElementGroup.
     */
    fun addSubtitle(paragraphIndex: Int, text: String, audioId: Int, startTime: Int, endTime: Int) {
        val root = rootElements.get(paragraphIndex)
        val builder = SimpleSubtitleElementBuilder()
        builder.fromRootElement(root as StageElementGroup)
            .withText(text, audioId, startTime, endTime)
            .setDisplayParam(root)
            .build()
    }

    fun addPiecesScene(
        paragraphIndex: Int, piecesSceneMaterialElement: PiecesSceneMaterialElement
    ) {
        val root = rootElements.get(paragraphIndex)
        // This overwrites the paragraph's scene info in place, so a second call replaces the first
        // scene's id, name and URLs. The id is widened to Long.
        val sceneContentInfo = sceneContentInfos.get(paragraphIndex)
        sceneContentInfo.let {
            it.id = piecesSceneMaterialElement.id.toLong()
            it.name = piecesSceneMaterialElement.name
            it.assemble_zip_url = piecesSceneMaterialElement.assemble_zip_url
            it.preview_img_url = piecesSceneMaterialElement.preview_img_url
            it.scene_value_url = piecesSceneMaterialElement.value
        }

        // Each parsed piece becomes one scene element whose bone material is anchored at the
        // piece's rootPoint, with its animation installed only when present.
        val sceneElements =
                    StageSceneUtil.parseReal(piecesSceneMaterialElement).map {
                        val builder = SimpleSceneElementBuilder()
                            .withBoneMaterial(it.boneMaterialElement, it.rootPoint)
                        it.useAnimation?.let { animation ->
                            builder.installAnimation(animation)
                        }
                        val sceneElement = builder.build()
                        logger.info("addPiecesScene add one name:"+it.boneMaterialElement.name)
                        sceneElement
        }
        // The whole list goes to the root in one call, which adds or replaces the root's scene
        // elements.
        root.addOrReplaceSceneElementList(sceneElements)
    }
}
