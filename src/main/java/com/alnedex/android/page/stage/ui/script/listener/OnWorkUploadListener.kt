/*
 * Progress callbacks for publishing a work: each upload step is declared as a start/end pair, some
 * ends carry the id, link or share URL produced, and the whole upload ends in finish or a failure
 * message.
 */
package com.alnedex.android.page.stage.ui.script.listener

interface OnWorkUploadListener {
    // 作品上传事件
    fun onWorkUploadStart()
    fun onPlayScriptStart()
    fun onPlayScriptEnd(id: Long)
    fun onScriptMaterialStart()
    fun onScriptMaterialEnd()
    fun onVideoMaterialStart()
    fun onVideoMaterialEnd(link: String)
    fun onWorkDraftStart()
    fun onWorkDraftEnd()
    fun onWorkInfoStart()
    fun onWorkInfoEnd(workId: Long, shareUrl: String)
    fun onWorkUploading()
    fun onWorkUploadFinish(workId: Long)
    fun onWorkUploadFail(message: String)
}
