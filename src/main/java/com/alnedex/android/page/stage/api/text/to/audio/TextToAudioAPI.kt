package com.alnedex.android.page.stage.api.text.to.audio

import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.alnedex.android.direct.service.api.APIContext
import org.slf4j.LoggerFactory

class TextToAudioAPI: BaseSingleInstanceService() {

    /**
     * Blocks until the server has spoken the text with the given voice and returns the audio url;
     * an empty string when the request fails or the text holds sensitive words.
     */
    fun textToAudioSync(text: String, type: String): String {
        val response = APIContext.audioTransferAPI().textToAudioSync(text, type)
        val result = response.data
        if (result == null || result.isIs_sen) {
            logger.warn("textToAudioSync failed code:{} message:{}", response.code, response.message)
            return ""
        }
        return result.img ?: ""
    }

    companion object {
        private val logger = LoggerFactory.getLogger(TextToAudioAPI::class.java)
    }
}
