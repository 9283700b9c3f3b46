/*
 * Builds a StageAudioTextModelInfo from an API word bean and tags it with a source type the caller
 * chooses.
 */
package com.alnedex.android.direct.service.bean.audio

import com.alnedex.android.direct.service.bean.BlessWordBeanOnApi

class StageAudioTextModelInfoUtil {

    companion object {

        /**
         * Copies the id (widened to Long), the text and link_url into a new model;
         * audio_default_duration keeps its default of 1000.
         */
        fun transTextFromApiWithType(wordApi : BlessWordBeanOnApi, type: Int):StageAudioTextModelInfo{
            val model = StageAudioTextModelInfo()
            model.from_type = type
            model.text_id = wordApi.id.toLong()
            model.text_content = wordApi.text
            model.audio_url = wordApi.link_url
            return model
        }
    }
}
