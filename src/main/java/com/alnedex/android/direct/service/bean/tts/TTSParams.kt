/*
 * Settings bundle whose format defaults to wav and whose speed and volume default to 50.
 */
package com.alnedex.android.direct.service.bean.tts

import com.alnedex.android.direct.service.bean.AudioTextType

data class TTSParams(
    var format: String = "wav",
    var type: String = "",
    var speed: Int = 50,
    var volume: Int = 50,
    var style: String = "",
) {
    /**
     * Takes only type and style from the given AudioTextType and repeats the primary defaults for
     * the rest.
     */
    constructor(audioTextType: AudioTextType) : this(
        format = "wav",
        type = audioTextType.type,
        speed = 50,
        volume = 50,
        style = audioTextType.style,
    )
}
