package com.alnedex.android.page.stage.ui.main.operate.bar

/**
 * [com.alnedex.android.page.stage.ui.main.operate.bar.content.common.CommonBarFragment]的tab名字
 */
object BottomCommonBarNames {
    /**
     * 文本-排练
     */
    const val PARAGRAPH_LIST = "paragraph_list"

    /**
     * 演员-舞台
     */
    const val SCENE_PROCESS = "scene_process"

    /**
     * 动作
     */
    const val ACTION_PROCESS = "action_process"

    /**
     * 风格
     */
    const val STYLE_PROCESS = "style_process"

    /**
     * 音频
     */
    const val AUDIO_PROCESS = "audio_process"

}
