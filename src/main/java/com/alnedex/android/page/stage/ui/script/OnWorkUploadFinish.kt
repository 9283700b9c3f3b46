/*
 * Sets the activity's upload flag to true, then posts empty message 2 to its handler 50 ms later.
 */
package com.alnedex.android.page.stage.ui.script

class OnWorkUploadFinish(private val activity: ScriptCreateActivity) {

    fun execute(){
        ScriptCreateActivity.logger.info("uploadDataIntoService ==== {}", "onWorkUploadFinish")
        activity.upload= true
        activity.handle.sendEmptyMessageDelayed(2,50)
    }
}
