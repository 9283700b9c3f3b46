/*
 * Builds a play script and a matching whole draft from AI-generated creation data. executeCreate
 * resets the script manager, paragraph manager and id helper, and stores its inputs. It then walks
 * each AI paragraph. For each one it appends a timed play paragraph with that paragraph's
 * background to the script, creates a stage paragraph for it, and fills that with text, then
 * goods, then roles. Goods and roles draw ids from one shared helper, and roles in the first stage
 * paragraph carry the supplied audio. Results are read afterwards through getPlayScript and
 * getWholeDraft, which reflect the latest executeCreate call.
 */
package com.alnedex.android.page.stage.service.create.ai.session.assemble

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.direct.service.bean.BackgroundMaterialElement
import com.alnedex.android.direct.service.bean.MaterialElement
import com.alnedex.android.direct.service.bean.PlayScriptDetail
import com.alnedex.android.direct.service.bean.PlayScriptScene
import com.alnedex.android.direct.service.bean.SpecBoneMaterialElement
import com.alnedex.android.direct.service.bean.create.ai.AICreateData
import com.alnedex.android.direct.service.bean.create.ai.AIParagraph
import com.alnedex.android.direct.service.bean.display.RectF
import com.alnedex.android.direct.service.util.ParagraphCreateUtil
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.service.create.ai.session.assemble.choose.RoleIdCreateHelper
import com.alnedex.android.page.stage.service.create.ai.session.paragraph.AIParagraphManager
import com.alnedex.android.page.stage.service.create.ai.session.paragraph.bean.SimpleStageParagraph
import com.alnedex.android.page.stage.service.create.ai.session.script.AIPlayScriptManager
import com.alnedex.android.play.stage.core.draft.WholeDraftElementRoot
import com.alnedex.android.play.stage.core.draft.audio.util.AudioElementCreator
import org.slf4j.LoggerFactory

/**
 * 组装
 * 根据 params 创建剧本
 */
class AIAssembleManager {

    /**
     * Assigned by executeCreate before doCreate reads it; being lateinit, any read before the
     * first executeCreate throws UninitializedPropertyAccessException.
     */
    lateinit var aiCreateData: AICreateData

    // ===============================================
    // =============创建剧本 相关内容====================
    // ===============================================
    //剧本管理器
    var scriptManager: AIPlayScriptManager = AIPlayScriptManager()

    //段落管理中心
    var paragraphManager: AIParagraphManager = AIParagraphManager()

    //创建角色的id的管理器
    var roleIdCreateHelper: RoleIdCreateHelper = RoleIdCreateHelper()

    /**
     * Reloaded from string resources on every executeCreate; each role or good name is this prefix
     * followed by its numeric id, so prefix P and id 3 give the name P3.
     */
    var roleNamePrefix: String = ""

    /**
     * Not touched by executeCreate: the caller must assign it beforehand, and doCreate passes it
     * as both of the first two arguments of createPlayScript.
     */
    var title: String = ""

    /**
     * Total length the paragraph durations are meant to add up to; the last paragraph receives
     * whatever the earlier ones did not use.
     */
    private var fullDuration = 0L

    /**
     * Fresh managers are created first so a repeated call does not carry over paragraphs or script
     * state from an earlier run; every input is stored in a field before doCreate runs, because
     * doCreate and its helpers read these fields rather than parameters.
     */
    fun executeCreate(aiCreateData: AICreateData, fullDuration: Long, text: String, audioDuration: Long, audioUrlOrPath: String) {
        scriptManager = AIPlayScriptManager()
        paragraphManager = AIParagraphManager()
        roleIdCreateHelper = RoleIdCreateHelper()
        roleNamePrefix = ResourcesUtil.getString(R.string.role_auto_name_prefix)

        this.fullDuration = fullDuration

        this.text = text
        this.audioDuration = audioDuration
        this.audioUrlOrPath = audioUrlOrPath
        this.aiCreateData = aiCreateData

        logger.info("text:${text}")
        logger.info("audioDuration:${audioDuration}")
        logger.info("audioUrlOrPath:${audioUrlOrPath}")
        logger.info("fullDuration:${fullDuration}")

        // Resets the id helper before doCreate makes its first next() call for goods or roles.
        roleIdCreateHelper.reset()
        doCreate()
    }

    private var text = ""

    private var audioDuration = 0L
    private var audioUrlOrPath = ""

    /**
     * 在界面添加分镜，分镜中添加文本、秀品和角色
     */
    private fun doCreate() {
        //============================
        //初始化 剧本
        val defaultTime = aiCreateData.paragraph_default_time

        // Width and height from the creation data are also reused for every stage paragraph, text,
        // good and role below.
        scriptManager.createPlayScript(
            title,
            title,
            aiCreateData.display_width,
            aiCreateData.display_height,
            PlayScriptScene.BLESS
        )
        // Sum of the durations already given to earlier paragraphs; paragraphs skipped for a
        // missing background add nothing to it.
        var handledTime = 0L

        /**
         * [aiCreateData.paragraph_list]
         */
        for (index in 0 until aiCreateData.paragraph_count) {
            // paragraph_count drives the loop while paragraph_list is indexed, so the list needs
            // at least paragraph_count entries or the lookup fails with an index-out-of-bounds
            // exception.
            val aiParagraph = aiCreateData.paragraph_list[index]
            val background = aiParagraph.background
            // A paragraph without a background is logged and skipped entirely, with no play
            // paragraph, stage paragraph, text, goods or roles; if it is the first one, no host
            // image is installed either.
            if (background == null) {
                logger.error("bg choose on null")
                continue
            }
            if (index == 0) {
                //主持人图片选择
                scriptManager.installHostImg(background.value)
            }
            // 最后一个分镜使用剩余的时长
            val duration =
                if (index == aiCreateData.paragraph_count - 1) fullDuration - handledTime else defaultTime
            // With fullDuration 10000, a default time of 3000 and three paragraphs, the duration
            // above gives 3000 and 3000 to the first two and 10000 - 6000 = 4000 to the last; the
            // play paragraph gets empty text and the background value as its image.
            val curPlayParagraph = ParagraphCreateUtil.createParagraphWithTextAndImg(
                duration.toInt(),
                "",
                background.value
            )
            handledTime += duration.toLong()
            //添加分镜
            scriptManager.appendPlayParagraph(curPlayParagraph)
            //初始化 stageParagraph
            val stageParagraphIndex = this.paragraphManager.createStageParagraph(
                background,
                curPlayParagraph,
                aiCreateData.display_width,
                aiCreateData.display_height,
                fullDuration
            )

            //装配
            doCreateContentFromStageParagraph(
                stageParagraphIndex,
                aiParagraph,
                paragraphManager.stageParagraphList[stageParagraphIndex], background
            )
        }

    }

    /**
     * Fills one stage paragraph in a fixed order: text takes no id, then every good and after that
     * every role draw the next ids from the shared helper, so goods always get their ids before
     * the roles of the same paragraph.
     */
    private fun doCreateContentFromStageParagraph(
        stageParagraphIndex: Int,
        aiParagraph: AIParagraph,
        stageParagraph: SimpleStageParagraph,
        bg: BackgroundMaterialElement
    ) {
        addTextToContent(stageParagraphIndex, aiParagraph, stageParagraph, bg)
        addGoodsToContent(stageParagraphIndex, aiParagraph, stageParagraph, bg)
        addRolesToContent(stageParagraphIndex, aiParagraph, stageParagraph, bg)
    }

    private fun addRolesToContent(
        stageParagraphIndex: Int,
        aiParagraph: AIParagraph,
        stageParagraph: SimpleStageParagraph,
        bg: BackgroundMaterialElement
    ) {
        val viewWidth = aiCreateData.display_width
        val viewHeight = aiCreateData.display_height

        // roleIndex is the role's position in this paragraph's role_list and becomes the string
        // key into role_area_map, so areas are matched per paragraph position, not per role id.
        for ((roleIndex: Int, role: SpecBoneMaterialElement) in aiParagraph.role_list.withIndex()) {
            //创建角色
            val roleId = roleIdCreateHelper.next()
            addRoleToContent(
                roleIndex,
                role,
                roleId,
                roleNamePrefix + roleId,
                stageParagraphIndex,
                aiParagraph,
                stageParagraph,
                bg,
                viewWidth,
                viewHeight,
            )
        }

    }

    /**
     * 把角色添加到分镜，第一个分镜的角色带音频
     */
    private fun addRoleToContent(
        roleIndex: Int,
        chosenRole: SpecBoneMaterialElement,
        roleId: Int,
        roleName: String,
        stageParagraphIndex: Int,
        aiParagraph: AIParagraph,
        stageParagraph: SimpleStageParagraph,
        bg: BackgroundMaterialElement,
        viewWidth: Int,
        viewHeight: Int
    ) {
        // Only roles in stage paragraph 0 get an audio element built from the stored audio
        // duration and path, tagged with the same name and id as the role; roles in later
        // paragraphs are added without audio.
        if (stageParagraphIndex == 0) {
            //首次要有音频模块
            paragraphManager.addRoleWithAudio(
                stageParagraphIndex,
                roleName,
                roleId,
                AudioElementCreator.createDataOnlyForRole(
                    audioDuration,
                    this.audioUrlOrPath,
                    roleName,
                    roleId
                ),
                chosenRole,
                /**
                 * get role's animation, empty -> null
                 */
                aiCreateData.role_special_animation_map[chosenRole.id.toString()]?.let {
                    // Takes the first entry of the role's speak list in
                    // role_special_animation_map, keyed by the role id as a string; a missing role
                    // entry, missing key or empty list all yield null.
                    it["speak"]?.firstOrNull()
                },
                aiParagraph.role_area_map[roleIndex.toString()] as RectF?,
                viewWidth,
                viewHeight
            )
        } else {
            // In both branches a missing area key yields null through the nullable cast, while a
            // stored value of another type throws ClassCastException.
            paragraphManager.addRole(
                stageParagraphIndex,
                roleName,
                roleId,
                chosenRole,
                aiCreateData.role_special_animation_map[chosenRole.id.toString()]?.let {
                    it["speak"]?.firstOrNull()
                },
                aiParagraph.role_area_map[roleIndex.toString()] as RectF?,
                viewWidth,
                viewHeight
            )
        }
    }

    private fun addGoodsToContent(
        stageParagraphIndex: Int,
        aiParagraph: AIParagraph,
        stageParagraph: SimpleStageParagraph,
        bg: BackgroundMaterialElement
    ) {
        val viewWidth = aiCreateData.display_width
        val viewHeight = aiCreateData.display_height
        for ((goodIndex, good) in aiParagraph.good_list.withIndex()) {
            // Goods are named with the role prefix and draw from the same id sequence as roles.
            val roleId = roleIdCreateHelper.next()
            addGoodToContent(
                goodIndex,
                good,
                roleId,
                roleNamePrefix + roleId,
                stageParagraphIndex,
                aiParagraph,
                stageParagraph,
                bg,
                viewWidth,
                viewHeight
            )
        }
    }

    private fun addGoodToContent(
        index: Int,
        chosenGood: MaterialElement,
        roleId: Int,
        roleName: String,
        stageParagraphIndex: Int,
        aiParagraph: AIParagraph,
        stageParagraph: SimpleStageParagraph,
        bg: BackgroundMaterialElement,
        viewWidth: Int,
        viewHeight: Int,
    ) {
        // good_area_map is keyed by the good's position in good_list as a string; an absent key
        // gives a null area.
        paragraphManager.addGood(
            stageParagraphIndex,
            roleName,
            roleId,
            chosenGood,
            aiParagraph.good_area_map[index.toString()] as RectF?,
            viewWidth,
            viewHeight,
        )
    }


    /**
     * text 区
     */
    private fun addTextToContent(
        stageParagraphIndex: Int,
        aiParagraph: AIParagraph,
        stageParagraph: SimpleStageParagraph,
        bg: BackgroundMaterialElement
    ) {
        val viewWidth = aiCreateData.display_width
        val viewHeight = aiCreateData.display_height
        // Text is added only when text_info exists and its text_content is neither null nor empty;
        // the line limit comes from the creation data, the bubble and area from text_info.
        aiParagraph.text_info?.apply {
            this.text_audio_info.text_content?.takeIf {
                it.isNotEmpty()
            }?.let {
                paragraphManager.addText(
                    stageParagraphIndex,
                    it,
                    aiCreateData.text_max_lines,
                    this.text_bubble,
                    this.text_area,
                    viewWidth
                    , viewHeight
                )
            }
        }
    }

    /**
     * Returns the script held by the scriptManager that the latest executeCreate created.
     */
    fun getPlayScript(): PlayScriptDetail {
        return scriptManager.playScriptDetail
    }

    /**
     * Asks the current paragraphManager to build the draft root, so it only holds stage paragraphs
     * after executeCreate has run.
     */
    fun getWholeDraft(): WholeDraftElementRoot {
        return paragraphManager.createWholeDraftElementRoot()
    }


    companion object {
        /**
         * Shared by all instances; executeCreate logs its inputs and doCreate logs each paragraph
         * skipped for a missing background.
         */
        private val logger = LoggerFactory.getLogger(AIAssembleManager::class.java)
    }
}
