package com.callevex.android.inner

import com.alibaba.fastjson.annotation.JSONField

/**
 * One spoken line of an AI talk, as the talk screens pass it in the "subtitle" route parameter
 * (keys text, icon, roleIndex, location, recordPath, audioText, recordUrl, status; the
 * conversation screen writes role_index). The AI show screens fill in the recognized text, the
 * synthesized audio and its duration while preparing the draft.
 */
class SubtitleItem {
    var text: String? = ""
    var icon: String = ""

    @JSONField(alternateNames = ["role_index"])
    var roleIndex: Int = 0
    var location: Int = 0

    /** The recorded voice of the line; transcribed when text is empty. */
    @JSONField(name = "recordPath")
    var localPath: String? = null
    var audioText: String = ""

    /** The audio of the line: the uploaded recording, or the speech synthesized from text. */
    @JSONField(name = "recordUrl")
    var linkUrl: String = ""
    var status: Int = 0

    /** Length of the synthesized audio, as the TTS answer gives it. */
    var duration: Int = 0

    /** The server's filtered text of a line flagged for sensitive words replaces the line. */
    fun applyContent(content: String) {
        text = content
    }
}
