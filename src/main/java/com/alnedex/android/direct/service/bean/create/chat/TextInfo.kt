/*
 * Subtitle text with its audio link; duration and aiType default to 0.
 */
package com.alnedex.android.direct.service.bean.create.chat

class TextInfo(
    var text: String,
    var audioUrl: String,
    var audioDuration: Long = 0,
    var aiType: Int = 0
)
