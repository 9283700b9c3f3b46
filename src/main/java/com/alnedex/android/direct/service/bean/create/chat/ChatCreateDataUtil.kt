/*
 * Converts template API responses into ChatCreateData, producing one ChatParagraph per scene in
 * response order. For each scene it takes the first background scene and records each positioned
 * role's rectangle. It places each role left or right of a center X from computeCenterX, builds
 * default and speak animations, then adds subtitle entries and an optional scale effect. transFrom
 * reads subtitles from the template itself, while transFromRecreateApi copies them from an earlier
 * ChatCreateData by paragraph index. The speak animation map lives on ChatCreateData rather than
 * on a paragraph, so a role in several scenes keeps only the entry from its last scene with a
 * skin.
 */
package com.alnedex.android.direct.service.bean.create.chat

import com.alnedex.android.direct.service.bean.BoneAnimationMaterialElement
import com.alnedex.android.direct.service.bean.BoneAnimationMaterialElementCreator
import com.alnedex.android.direct.service.bean.SceneListMaterialTemplateNoText
import com.alnedex.android.direct.service.bean.SpecBoneMaterialElementCreator
import com.alnedex.android.direct.service.bean.bone.BoneDirectAttr
import com.alnedex.android.direct.service.bean.display.RectFUtil
import com.alnedex.android.direct.service.bean.display.RectUtil
import com.alnedex.android.direct.service.bean.display.paragraph.ParagraphScaleInfo
import com.alnedex.android.direct.service.bean.material.PiecesSceneMaterialElementCreator
import com.alnedex.android.direct.service.bean.template.WorkMaterialTemplate
import com.alnedex.android.direct.service.bean.template.effect.ScaleEffectInfo
import com.alnedex.android.direct.service.bean.template.element.TemplateRoleElement

import org.slf4j.LoggerFactory

class ChatCreateDataUtil {

    /**
     * TIME_MOVE_TYPE_FORCE_STAY is a mutable shared flag read in acceptParagraphScale during
     * conversion, so changing it affects only paragraphs converted afterwards.
     */
    companion object {

        /**
         * 是否强制停留画面
         * 为 true 时不论服务端数据是什么，都强制设成 stay
         */
        var TIME_MOVE_TYPE_FORCE_STAY = false


        /**
         * Used only when copying earlier subtitles fails in transFromRecreateApi.
         */
        private val logger = LoggerFactory.getLogger(ChatCreateDataUtil::class.java)

        /**
         * 将模板接口数据转换为 ChatCreateData
         */
        fun transFrom(templateApi: WorkMaterialTemplate): ChatCreateData {
            // Created before the loop because computeCenterX falls back to its width, which is
            // still the default 1920 here.
            val createData = ChatCreateData()
            for (sceneTemplate in templateApi.scene_list) {
                //背景的分镜
                val chatParagraph = ChatParagraph()
                // Only the first scene entry becomes the background; with none, bg_scene stays
                // null.
                sceneTemplate.scene.firstOrNull()?.let { scene ->
                    chatParagraph.bg_scene = PiecesSceneMaterialElementCreator.fromApi(scene)
                }
                // 根据所有人角色的位置 计算中心点，便于判断该角色是在画面的左还是右
                val centerXPosition = computeCenterX(sceneTemplate.role, createData)
                sceneTemplate.role.forEach {
                    val role = SpecBoneMaterialElementCreator.convertSpecBoneMaterialElementOnApi(it)
                    // Roles without a position, or exactly on the center, keep RIGHT because the
                    // comparison below is strict.
                    var direct = BoneDirectAttr.RIGHT
                    // Area entries are keyed by role_id as a string; unpositioned roles get none.
                    it.position?.let { position ->
                        // 保存空间位置
                        chatParagraph.role_area_map[it.role_id.toString()] =
                            RectUtil.fromPositionAndRect(
                                position.x,
                                position.y,
                                position.w,
                                position.h
                            )
                        // 判断在左右方向
                        if (position.x > centerXPosition) {
                            direct = BoneDirectAttr.LEFT
                        }
                    }
                    // Without a skin the role gets no default animation and no speak map entry;
                    // with a skin, only the first animation_list item becomes the default.
                    it.skin?.let { skin ->
                        skin.animation_list.firstOrNull()?.let { animation ->
                            role.skin_spec.animation_default =
                                BoneAnimationMaterialElementCreator.fromApi(animation)
                        }
                        // 初始化 【说话】 特定动画
                        val speakList: MutableList<BoneAnimationMaterialElement> = mutableListOf()
                        // Each speak animation is tagged with main_type "speak", matching the map
                        // key used below.
                        skin.speak.forEach {
                            val element = BoneAnimationMaterialElementCreator.fromApi(it)
                            element.main_type = "speak"
                            speakList.add(element)
                        }
                        // The whole map for this role is replaced, so an earlier scene's entry is
                        // lost, and an empty speak list still creates an entry.
                        createData.role_special_animation_map[role.id.toString()] = mapOf(
                            Pair("speak", speakList),
                        )
                    }
                    // Every role is added in template order, whether or not it had a position or
                    // skin.
                    chatParagraph.role_list.add(
                        RoleWrapper(
                            it.role_id, role, direct
                        )
                    )
                }
                // 初始化 【文字】
                sceneTemplate.text.forEach {
                    // Audio duration stays at its default 0 here; the template's default duration
                    // is kept on the wrapper instead.
                    val textInfo =
                        TextInfo(text = it.text, audioUrl = it.link_url)
                    chatParagraph.text.add(
                        TextWrapper(
                            roleId = it.role_id,
                            textInfo = textInfo,
                            textType = it.effect,
                            textAudioDefaultDuration = it.default_duration
                        )
                    )
                }
                //视角
                acceptParagraphScale(sceneTemplate.scale_effect, chatParagraph)
                createData.paragraph_list.add(chatParagraph)
            }
            // Overrides the default 2; an empty scene_list gives 0.
            createData.paragraph_count = createData.paragraph_list.size
            createData.upack = templateApi.upack
            createData.vip = templateApi.vip
            return createData
        }

        /**
         * 重新创建，文字沿用 initChatCreateData 中对应章节的文字
         */
        fun transFromRecreateApi(
            templateApi: SceneListMaterialTemplateNoText,
            initChatCreateData: ChatCreateData,
        ): ChatCreateData {
            val createData = ChatCreateData()
            // The index pairs each new scene with the paragraph at the same position in
            // initChatCreateData.
            templateApi.scene_list.forEachIndexed { index, sceneTemplate ->
                //背景的分镜
                val chatParagraph = ChatParagraph()
                sceneTemplate.scene.firstOrNull()?.let { scene ->
                    chatParagraph.bg_scene = PiecesSceneMaterialElementCreator.fromApi(scene)
                }
                // 根据所有人角色的位置 计算中心点，便于判断该角色是在画面的左还是右
                val centerXPosition = computeCenterX(sceneTemplate.role, createData)
                sceneTemplate.role.forEach {
                    val role = SpecBoneMaterialElementCreator.convertSpecBoneMaterialElementOnApi(it)
                    var direct = BoneDirectAttr.RIGHT
                    it.position?.let { position ->
                        // 保存空间位置
                        chatParagraph.role_area_map[it.role_id.toString()] =
                            RectFUtil.fromPositionAndRect(
                                position.x,
                                position.y,
                                position.w,
                                position.h
                            )
                        // 判断在左右方向
                        if (position.x > centerXPosition) {
                            direct = BoneDirectAttr.LEFT
                        }
                    }
                    it.skin?.let { skin ->
                        skin.animation_list.firstOrNull()?.let { animation ->
                            role.skin_spec.animation_default =
                                BoneAnimationMaterialElementCreator.fromApi(animation)
                        }
                        // 初始化 【说话】 特定动画
                        val speakList: MutableList<BoneAnimationMaterialElement> = mutableListOf()
                        skin.speak.forEach {
                            val element = BoneAnimationMaterialElementCreator.fromApi(it)
                            element.main_type = "speak"
                            speakList.add(element)
                        }
                        createData.role_special_animation_map[role.id.toString()] = mapOf(
                            Pair("speak", speakList),
                        )
                    }
                    chatParagraph.role_list.add(
                        RoleWrapper(
                            it.role_id, role, direct
                        )
                    )
                }
                // 替换成 已经存在的 【文字】
                try {
                    // The same TextWrapper instances are shared with initChatCreateData, not
                    // copied. If the new scene list is longer, e.g. 4 scenes against 3 old
                    // paragraphs, index 3 throws, the error is logged and that paragraph has no
                    // text; extra old paragraphs are ignored.
                    chatParagraph.text.addAll(initChatCreateData.paragraph_list[index].text)
                } catch (e: Throwable) {
                    logger.error("transFromRecreateApi  paragraph.text.addAll error", e)
                }
                //视角
                acceptParagraphScale(sceneTemplate.scale_effect, chatParagraph)
                createData.paragraph_list.add(chatParagraph)
            }
            createData.paragraph_count = createData.paragraph_list.size
            createData.upack = templateApi.upack
            createData.vip = templateApi.vip
            return createData
        }


        /**
         * Passes as soon as there is at least one paragraph; roles, text and scale info are not
         * checked.
         */
        fun checkCreateData(chatCreateData: ChatCreateData): Boolean {

            return chatCreateData.paragraph_list.isNotEmpty()
        }

        private fun acceptParagraphScale(
            scale_effect: ScaleEffectInfo?,
            chatParagraph: ChatParagraph,
        ) {
            // A null scale effect leaves the paragraph's default ParagraphScaleInfo untouched.
            scale_effect?.let { scale ->
                ParagraphScaleInfo().apply {
                    rect_list.addAll(scale.rect_list.map {
                        return@map RectUtil.fromPositionAndRect(it.x, it.y, it.w, it.h)
                    })
                    // Durations below 1 are raised to 1, e.g. 0 or -3 become 1, while 5 stays 5.
                    duration = if (scale.duration < 1) 1 else scale.duration
                    // 填充参数
                    if (TIME_MOVE_TYPE_FORCE_STAY) {
                        time_move_type = "stay"
                    } else {
                        time_move_type = scale.time_move_type
                    }
                    chatParagraph.paragraph_scale_info = this
                }
            }

        }

        /**
         * 计算画面的中心点
         */
        private fun computeCenterX(
            role: List<TemplateRoleElement>,
            chatCreateData: ChatCreateData,
        ): Int {
            // Only roles with a position count toward the center.
            val positionXList = mutableListOf<Int>()
            role.forEach {
                it.position?.let {
                    positionXList.add(it.x)
                }
            }
            // With fewer than two positioned roles the canvas midpoint is used, 1920 / 2 = 960 by
            // default, so a single role at x=1200 is LEFT and one at x=300 is RIGHT.
            if (positionXList.size < 2) {
                return chatCreateData.width / 2
            } else {
                var centerXPosition = 0
                positionXList.forEach {
                    centerXPosition += it
                }
                // Integer division truncates: x values 100 and 901 give 1001 / 2 = 500.
                return centerXPosition / positionXList.size
            }
        }
    }
}
