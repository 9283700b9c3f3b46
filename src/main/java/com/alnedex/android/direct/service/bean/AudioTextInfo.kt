package com.alnedex.android.direct.service.bean

/**
 * One recognised sentence of a recording, from start to end ms.
 */
class AudioTextInfo {
    var start: Int = 0
    var end: Int = 0
    var text: String = ""
}
