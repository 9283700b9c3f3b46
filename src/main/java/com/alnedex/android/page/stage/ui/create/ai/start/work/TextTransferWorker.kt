/*
 * Wraps TextToAudioProxy's IO-thread text conversion and passes its result path and duration, or
 * its failure message, to an optional TransferListener; with a null listener, results are dropped.
 */
package com.alnedex.android.page.stage.ui.create.ai.start.work

import com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.proxy.TextToAudioProxy

//对文本进行变音处理
class TextTransferWorker {

    private val textToAudioProxy = TextToAudioProxy()

    fun startTransfer(text:String,type: String ,transferListener: TransferListener?){
        textToAudioProxy.startTextTransferOnIOThread(text,type,{ filePath, duraion ->
            transferListener?.onSucess(filePath,duraion)  }, {msg->
             transferListener?.onFail(msg)
        })

    }
}
