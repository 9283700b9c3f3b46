package com.alnedex.android.page.stage.ui.main.bar.toolbar.audio.util

object AudioFormatUtil {
    
    private val formatList = listOf(
        "mp3",
        "flac",
        "wav"
    )
    
    /**
     * Case-sensitive suffix match with no dot check: "a.MP3" fails, "xmp3" passes.
     */
    fun isRightAudioFile(path: String): Boolean {
        for (formatString in formatList) {
            if(path.endsWith(formatString)) {
                return true
            }
        }
        return false
    }
    
}
