/*
 * Builds an AudioElementWrapper with its global start and end times set in one call.
 */
package com.alnedex.android.page.stage.ui.script.proxy.bean

import com.alnedex.android.play.stage.core.draft.audio.AudioElement

class AudioElementWrapperUtil {
    companion object {
        /**
         * The times are copied onto the new wrapper as given.
         */
        fun createWrapperWithGlobalStartTime(startTime: Int, endTime:Int, audioElement: AudioElement): AudioElementWrapper {
            val wrapper = AudioElementWrapper(audioElement)
            wrapper.globalStartTime = startTime
            wrapper.globalEndTime = endTime
            return wrapper
        }
    }
}
