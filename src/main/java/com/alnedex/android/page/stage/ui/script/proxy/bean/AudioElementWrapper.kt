package com.alnedex.android.page.stage.ui.script.proxy.bean

import com.alnedex.android.play.stage.core.draft.audio.AudioElement

/**
 * 音频数据源的 Wrapper class.
 *
 */
class AudioElementWrapper(val audioElement: AudioElement) {
    /**
     * 佩戴在全局位置的开始时间
     */
    var globalStartTime = 0

    /**
     * 佩戴在全局位置的结束时间
     */
    var globalEndTime = 0
}
