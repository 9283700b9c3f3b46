/*
 * Holds the string keys that name each stage toolbar, one compile-time constant per toolbar, and
 * no two constants share a value.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar

/**
 * Because these are const val, each string is inlined where it is used and can appear directly as
 * a when branch.
 */
object StageToolBarNames {
    /**正常下的元素工具栏*/
    const val ELEMENT_LIST_BAR = "normal"
    /**操作工具栏(新建出一个元素时的工具栏)*/
    const val OPERATE_BAR = "operate_element"
    /**操作工具栏(旁白)*/
    const val ASIDE_BAR = "aside_element"
    /**操作工具栏(音效)*/
    const val AUDIO_BAR = "audio_element"
    /**操作工具栏(背景音乐)*/
    const val BGM_BAR = "bgm_element"
    /**操作编辑工具栏*/
    const val PROCESS_BAR = "operate_process"
    /**绘制工具栏*/
    const val DRAW_BAR = "draw"
    /**骨项目工具栏*/
    const val NEW_RECORD_BAR = "new_record"
    /**骨项目工具栏*/
    const val BONE_ANIMATION_BAR = "edit_bone_action"
    /**起始终止时间设置工具栏*/
    const val TIME_SET_BAR = "time_set_element"
    /**骨录制路径工具栏(新建元素)*/
    const val RECORD_PATH_BAR = "record_path"
    /**骨录制面捕工具栏(新建元素)*/
    const val RECORD_FACE_BAR = "record_face"
    /**骨录制机器控制工具栏(新建元素)*/
    const val RECORD_AUDIO_BAR = "record_audio"
    /**预览工具栏*/
    const val PREVIEW_BAR = "preview"
    /**全屏预览工具栏*/
    const val PREVIEW_ALL_BAR = "preview_all"
    const val FMOD_AUDIO_BAR = "fmod_audio"

}
