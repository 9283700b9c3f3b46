package com.alnedex.android.direct.service.bean

/**
 * The sound a background plays.
 */
class MaterialElementAudioBeanOnApi {
    var url: String = ""
    var name: String = ""
    var duration: Long = 0
}
