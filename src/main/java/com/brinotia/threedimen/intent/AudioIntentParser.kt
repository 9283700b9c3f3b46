/*
 * Reads the audio draft path from an intent-style map and resets the audio item list, keeping both
 * in public mutable fields.
 */
package com.brinotia.threedimen.intent

import com.brinotia.pieces.template.player.three.dimen.ui.player.model.audio.AudioItem
import org.slf4j.LoggerFactory

class AudioIntentParser {
    companion object {
        private val logger = LoggerFactory.getLogger(AudioIntentParser::class.java)
    }
    var audioDraftPath: String = ""
    var audioItemList: MutableList<AudioItem> = ArrayList()

    fun parseAudioFromIntent(map: Map<String, Any?>) {
        // A missing or null key gives an empty string here.
        audioDraftPath = map["audio_draft_path"]?.toString() ?: ""
        logger.info("parseAudioFromIntent audioDraftPath:$audioDraftPath ")
        // The list is cleared on every parse so no items from an earlier call remain. Nothing
        // refills it in this method.
        audioItemList.clear()
    }

}
