package com.alnedex.android.direct.service.bean

/**
 * The sound a background plays.
 */
class MaterialElementAudioBeanOnApi {
    var id: Long = 0
    var url: String = ""
    var name: String = ""
    var duration: Long = 0
    var report_link: String = ""
    var desc: String = ""
    // Set by the app after the audio is downloaded; not sent by the server.
    var local_path: String = ""
}
