/*
 * Holds one worker, shared across the process, that turns text into audio by calling the
 * text-to-audio API synchronously with a fixed voice name for each TextTransAudioType. install
 * must run before queryTextTransAudioWorker, because reading the lateinit field earlier throws.
 */
package com.alnedex.android.page.stage.ui.create.ai.start.util

import android.content.Context
import com.alnedex.android.page.stage.api.StageAPIContext
import com.alnedex.android.page.stage.service.create.ai.TextTransAudioType
import com.alnedex.android.page.stage.service.create.ai.TextTransAudioWorker

class TextTransAudioWorkerUtil {

    companion object{

        private lateinit var textTransAudioWorker: TextTransAudioWorker

        fun install(context: Context){
             textTransAudioWorker = object : TextTransAudioWorker{
                 override fun transTextToAudio(text: String, type: TextTransAudioType): String {
                     // The when has no else branch, so it must cover every TextTransAudioType
                     // value; adding a type stops compilation here until a branch is added.
                     return when(type){
                         TextTransAudioType.MAN -> {
                             StageAPIContext.textToAudio().textToAudioSync(text, "Aishuo")
                         }
                         TextTransAudioType.WOMAN -> {
                             StageAPIContext.textToAudio().textToAudioSync(text, "Aiqi")
                         }

                     }
                 }

             }
        }

        fun queryTextTransAudioWorker():TextTransAudioWorker{
            return textTransAudioWorker
        }
    }
}
