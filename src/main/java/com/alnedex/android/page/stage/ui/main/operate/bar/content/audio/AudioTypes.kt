/*
 * Integer audio source codes that any code can read but only this object can change.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.audio

// 音频来源
object AudioTypes {
    var AUDIO_RECORD = 100
        private set
    // 音频旁白
    var AUDIO_ASIDE = 200
        private set

}
