/*
 * Receives the converted recording's file path and the duration measured by MediaFileUtil.
 */
package com.alnedex.android.page.stage.ui.create.ai.start.work

interface RecordListener{
    fun onRecordDone(file:String, duration:Int)
}
