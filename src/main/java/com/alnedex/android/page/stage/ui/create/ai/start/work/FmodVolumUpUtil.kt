/*
 * Makes a processed copy of a .wav recording through AiSound's save and reports the copy's path to
 * a callback once AiSound signals that saving is done. Any sound that is playing is stopped first.
 */
package com.alnedex.android.page.stage.ui.create.ai.start.work

import com.alnedex.android.mpl.fmod.AiSound
import com.alnedex.android.mpl.fmod.FmodListener
import com.syneren.android.util.DefaultAudioConfig
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class FmodVolumUpUtil {

    companion object{
        private val logger: Logger = LoggerFactory.getLogger(FmodVolumUpUtil::class.java)

        //把录音文件拷贝出来放大
        fun turnUpRecordVolume(path:String, onTurnUpOver: (String) -> Unit){
            //停止正在使用的音频
            if (AiSound.isPlay()) {
                AiSound.stopSound()
            }
            // The test needs ".wav" after the first character, and replace rewrites every
            // occurrence: "/a/b.wav" becomes "/a/bfmod.wav". A path without ".wav" gets an empty
            // string back at once.
            if(path.indexOf(".wav")>0){
                val output = path.replace(".wav","fmod.wav")
                logger.info("=====saveSound path:${path} output：${output}")
                // The listener is registered before saveSound starts, and the callback receives
                // the output path, not the input.
                AiSound.setFmodListener(object : FmodListener {
                    override fun onSaveSounDown() {
                        onTurnUpOver(output)
                    }
                })
                AiSound.saveSound(path, output,0, DefaultAudioConfig.sampleRateInHz);
            }else{
                onTurnUpOver("")
            }
        }
    }
}
