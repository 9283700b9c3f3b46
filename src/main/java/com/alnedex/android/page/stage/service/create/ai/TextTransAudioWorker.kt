/*
 * Contract that turns text into speech in a chosen voice type and returns a String.
 */
package com.alnedex.android.page.stage.service.create.ai

/**
 * 描述 文本转语音
 */
interface TextTransAudioWorker {

    fun transTextToAudio(text: String, type: TextTransAudioType): String
}
