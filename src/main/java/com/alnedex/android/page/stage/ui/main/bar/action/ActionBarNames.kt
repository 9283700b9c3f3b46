/*
 * Holds the string keys that AllActionBarRegister uses to file each action bar fragment and that
 * ActionBarController.toggleBar looks up. Passing toggleBar a key with no registered fragment
 * leaves no bar shown.
 */
package com.alnedex.android.page.stage.ui.main.bar.action

object ActionBarNames {

    /**
     * 正常
     */
    const val NORMAL = "normal"

    /**
     * 画笔
     */
    const val DRAW = "draw"

    /**
     * 空的
     */
    const val EMPTY = "empty"

    const val PATH = "record_path"

    const val FACE = "record_face"

    /**
     * 录制音频
     */
    const val RECORD_AUDIO = "record_audio"

    /**
     * 新录制音频
     */
    const val NEW_RECORD = "new_record"

    /**
     * FMOD 音频
     */
    const val FMOD_AUDIO = "fmod_audio"

    /**
     * 预览
     */
    const val PREVIEW_ALL = "preview_all"

    /**
     * 编辑骨骼动作
     */
    const val BONE_ANIMATION = "edit_bone_action"

    /**
     * 编辑音频
     */
    const val AUDIO = "audio_element"

    /**
     * 编辑BGM
     */
    const val BGM = "bgm_element"

    /**
     * 编辑时间
     */
    const val TIME_SET = "time_set_element"

}
