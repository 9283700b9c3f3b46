package com.alnedex.android.page.stage.ui.main.bar.toolbar.audio.util

object AudioFormatUtil {
    
    private val formatList = listOf(
        "mp3",
        "flac",
        "wav"
    )
    
    /**
     * Case-insensitive extension match after a dot: "a.MP3" passes, "xmp3" fails.
     */
    fun isRightAudioFile(path: String): Boolean {
        for (formatString in formatList) {
            if(path.endsWith(".$formatString", ignoreCase = true)) {
                return true
            }
        }
        return false
    }
    
}
