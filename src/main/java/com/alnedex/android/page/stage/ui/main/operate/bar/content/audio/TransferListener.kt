/*
 * Callback pair for a transfer: success gets the file path, time and id.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.audio

interface TransferListener {

    fun transferSucess(filePath: String, time: Int, id: Int)
    fun transferFail(msg: String)
}
