/*
 * Callback contract for single and double clicks on a transfer audio text item at an index.
 */
package com.alnedex.android.page.stage.ui.main.audio.listener

import android.view.View

interface TransferAudioTextDoubleClickListener {
    fun onClickTransferAudioText(view: View, viewId:Int, index:Int)
    fun onDoubleClickTransferAudioText(viewId:Int, text:String, index:Int)
}
