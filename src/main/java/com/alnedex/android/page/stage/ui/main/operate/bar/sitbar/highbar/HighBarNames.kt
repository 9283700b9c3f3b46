/*
 * Defines the string keys for the high bar's fragment pages and answers whether a given string is
 * one of them. Matching goes by each constant's string value, which in several cases differs from
 * the constant's name; for example, ASIDE_BAR holds "aside_element" and BGM_BAR holds
 * "bgm_element".
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.sitbar.highbar

object HighBarNames {
    // 选择骨骼动画动作模板
    const val CHOOSE_BONE_ANIMATION_ACTION_TEMPLATE =
        "choose_bone_animation_action_template"

    /**
     * 显示骨骼动画的动作
     */
    const val SHOW_BONE_ACTION = "show_bone_action"

    /**
     * 显示道具的动作
     */
    const val SHOW_GOOD_ACTION = "show_good_action"

    /**
     * 音频设置工具栏
     */
    const val AUDIO_SETTING = "audio_setting"

    /**
     * 场景设置
     */
    const val SCENE_SET_ELEMENT = "scene_set_element"

    /**
     * 旁白配置
     */
    const val ASIDE_BAR = "aside_element"

    /**
     * 音效工具栏
     */
    const val SOUND_TAB_BAR = "sound_tab_element"

    /**
     * 背景动作
     */
    const val BACKGROUND_ACTION = "background_action"

    /**
     * 选择背景元素
     */
    const val CHOOSE_BG_ELEMENT = "choose_bg_element"

    /**
     * 选择角色元素
     */
    const val CHOOSE_ROLE_ELEMENT = "choose_role_element"

    /**
     * 选择道具元素
     */
    const val CHOOSE_GOOD_ELEMENT = "choose_good_element"

    /**
     * 背景音乐
     */
    const val BGM_BAR = "bgm_element"

    /**
     * 音效工具栏
     */
    const val SOUND_EFFECT_BAR = "sound_effect_element"

    /**
     * 骨骼动画切换皮肤
     */
    const val CHOOSE_BONE_SKIN = "choose_bne_skin"

    /**
     * 段落选择元素
     */
    const val PARAGRAPH_CHOOSE_ELEMENT = "paragraph_choose_element"

    /**
     * 图片风格处理
     */
    const val IMAGE_STYLE_PROCESS = "image_style_process"

    /**
     * 空动作
     */
    const val EMPTY_ACTION_PAGE = "empty_action_page"

    /**
     * 空风格
     */
    const val EMPTY_STYLE_PAGE = "empty_style_page"

    /**
     * 文字风格
     */
    const val CHOOSE_TEXT_STYLE = "choose_text_style"

    /**
     * 组图 选择组图类型
     */
    const val CHOOSE_PIECES_SCENE = "choose_pieces_scene"

    /**
     * Only names listed here pass hasName, so a new constant declared above must also be added
     * here before it is recognised as a high-bar target. All twenty values are distinct, so the
     * set keeps every one of the twenty constants.
     */
    private val nameSet = setOf(
        CHOOSE_BONE_ANIMATION_ACTION_TEMPLATE,
        SHOW_BONE_ACTION,
        SHOW_GOOD_ACTION,
        AUDIO_SETTING,
        SCENE_SET_ELEMENT,
        ASIDE_BAR,
        SOUND_TAB_BAR,
        BACKGROUND_ACTION,
        CHOOSE_BG_ELEMENT,
        CHOOSE_ROLE_ELEMENT,
        CHOOSE_GOOD_ELEMENT,
        BGM_BAR,
        SOUND_EFFECT_BAR,
        CHOOSE_BONE_SKIN,
        PARAGRAPH_CHOOSE_ELEMENT,
        IMAGE_STYLE_PROCESS,
        EMPTY_ACTION_PAGE,
        EMPTY_STYLE_PAGE,
        CHOOSE_TEXT_STYLE,
        CHOOSE_PIECES_SCENE,
    )

    /**
     * An exact, case-sensitive match against nameSet: "aside_element" returns true, while
     * "ASIDE_BAR" or "Aside_Element" return false.
     */
    fun hasName(name: String): Boolean {
        return nameSet.contains(name)
    }

}
