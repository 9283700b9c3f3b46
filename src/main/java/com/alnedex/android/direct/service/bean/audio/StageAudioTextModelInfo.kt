/*
 * Mutable holder for one text item's id, source code, content and audio URL; the source defaults
 * to FROM_TYPE_MODEL.
 */
package com.alnedex.android.direct.service.bean.audio

class StageAudioTextModelInfo {

    var text_id: Long = 0
    var from_type: Int = StageAudioTextModelInfoAttr.FROM_TYPE_MODEL
    var text_content: String = ""
    var audio_url:String = ""
    var audio_default_duration = 1000L
}
