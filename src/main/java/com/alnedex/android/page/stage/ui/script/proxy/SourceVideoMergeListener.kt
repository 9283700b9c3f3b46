/*
 * Callback that receives the local video paths once video work ends.
 */
package com.alnedex.android.page.stage.ui.script.proxy

interface SourceVideoMergeListener {

    /**
     * video 工作完成后，回调本地视频文件路径
     */
    fun onVideoWorkDone(path: String, waterPath: String)
}
