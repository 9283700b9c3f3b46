/*
 * Gives access to the text-to-audio API held in the shared instance registry.
 */
package com.alnedex.android.page.stage.api

import com.alnedex.android.basics.service.instance.InstanceContext
import com.alnedex.android.page.stage.api.text.to.audio.TextToAudioAPI

class StageAPIContext {
    companion object{

        fun textToAudio(): TextToAudioAPI {
            // Throws if the lookup yields null or another type.
            return InstanceContext.get().getInstance(TextToAudioAPI::class.java) as TextToAudioAPI
        }

    }
}
