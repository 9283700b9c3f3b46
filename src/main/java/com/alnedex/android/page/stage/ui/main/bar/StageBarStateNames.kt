/*
 * String names for each bar state. StageBarController passes these same strings to its bar
 * controllers as keys, so each value must equal a bar name. PROCESS_ELEMENT's value is
 * "operate_process", and BONE_ANIMATION's value is "edit_bone_action".
 */
package com.alnedex.android.page.stage.ui.main.bar

@Deprecated("Use StageOperateBarStateNames instead")
object StageBarStateNames{
    const val NORMAL = "normal"
    const val DRAW = "draw"
    const val OPERATE_ELEMENT = "operate_element"
    const val PREVIEW = "preview"
    const val PREVIEW_ALL = "preview_all"
    const val PROCESS_ELEMENT = "operate_process"
    const val TIME_SET_ELEMENT = "time_set_element"
    const val AUDIO_ELEMENT = "audio_element"
    const val BGM_ELEMENT = "bgm_element"
    const val RECORD_AUDIO = "record_audio"
    const val NEW_RECORD = "new_record"
    const val FMOD_AUDIO = "fmod_audio"
    const val RECORD_PATH = "record_path"
    const val RECORD_FACE = "record_face"
    const val BONE_ANIMATION = "edit_bone_action"
    const val ASIDE_ELEMENT = "aside_element"
}
