/*
 * Receives either the produced file path and duration or a failure message from
 * TextTransferWorker.
 */
package com.alnedex.android.page.stage.ui.create.ai.start.work

interface TransferListener{
    fun onSucess(filePath:String,duration:Int)
    fun onFail(msg:String)
}
