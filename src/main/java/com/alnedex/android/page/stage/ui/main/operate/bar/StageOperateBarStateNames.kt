/*
 * Collects the string keys for operate bar states passed to changeTo and checked by other code.
 * The keys are compared by value, so each must stay distinct; only EDIT_BONE_ANIMATION_FRAME
 * changes which low bar changeTo shows, OPERATE_ELEMENT is the only state that unselecting an
 * element returns to normal from, CHOOSE_ROLE_ELEMENT is the state the stick bar opens in without
 * history, and DRAW is recorded by changeToCanvasDraw rather than passed to changeTo.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar

/**
 * 操作栏状态名字集合
 */
object StageOperateBarStateNames {
    /**
     * 普通状态
     */
    const val NORMAL = "normal"

    /**
     * 选择背景的状态
     */
    const val CHOOSE_BG_ELEMENT = "choose_bg_element"

    /**
     * 选择演员贴纸类
     */
    const val CHOOSE_GOOD_ELEMENT = "choose_good_element"

    /**
     * Used by shouldChangeToNormalWhenUnSelect as the state left when an element is unselected.
     */
    const val OPERATE_ELEMENT = "operate_element"

    const val PROCESS_ELEMENT = "operate_process"

    const val PARAGRAPH_CHOOSE_ELEMENT = "paragraph_choose_element"

    const val ASIDE_ELEMENT = "aside_element"

    const val BGM_ELEMENT = "bgm_element"

    const val SOUND_TAB_ELEMENT = "sound_tab_element"

    const val AUDIO_ELEMENT = "audio_element"

    const val FMOD_AUDIO = "fmod_audio"

    const val SCENE_SET_ELEMENT = "scene_set_element"

    const val AUDIO_SETTING = "audio_setting"

    const val EMPTY_ACTION_PAGE = "empty_action_page"

    const val EMPTY_STYLE_PAGE = "empty_style_page"

    const val CHOOSE_TEXT_STYLE = "choose_text_style"

    const val IMAGE_STYLE_PROCESS = "image_style_process"

    const val CHOOSE_ROLE_ELEMENT = "choose_role_element"

    const val BACKGROUND_ACTION = "background_action"

    const val SOUND_EFFECT_ELEMENT = "sound_effect_element"

    const val RECORD_FACE = "record_face"

    const val RECORD_PATH = "record_path"

    const val RECORD_AUDIO = "record_audio"

    //新建语音页
    const val NEW_RECORD = "new_record"

    //全部背景
    const val CHOOSE_PIECES_SCENE = "choose_pieces_scene"


    //骨骼动画编辑动作模板
    const val CHOOSE_BONE_ANIMATION_ACTION_TEMPLATE =
        "choose_bone_animation_action_template"

    //骨骼动画编辑皮肤
    const val CHOOSE_BONE_SKIN =
        "choose_bne_skin"

    // 额外可以记录的状态
    /**
     * 绘制画布
     */
    const val DRAW = "draw"


    // 编辑动作帧
    const val EDIT_BONE_ANIMATION_FRAME = "edit_bone_animation_frame"

    const val SHOW_BONE_ACTION = "show_bone_action"

    const val SHOW_GOOD_ACTION = "show_good_action"

    const val PREVIEW = "preview"

    const val PREVIEW_ALL = "preview_all"


}
