/*
 * Starts the progress tick, first handled after one second.
 */
package com.alnedex.android.page.stage.ui.script

internal fun BlessScriptCreateActivity.onVideoCreateStart(){
    handle.sendEmptyMessageDelayed(1, 1000)
}
