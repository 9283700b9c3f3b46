/*
 * On failure, ignores code and message, and tells the upload listener that drafting ended and the
 * upload finished for this work's id.
 */
package com.alnedex.android.page.stage.ui.script.proxy

internal class UploadWorkIntoServiceFailHandler(
  private val outer: UploadWorkIntoServiceCallBack
) : (Int, String) -> Unit {
  override fun invoke(code: Int, message: String) {
    outer.outer.outer.outer.outer.onWorkUploadListener.onWorkDraftEnd()
    /*结束回调*/
    outer.outer.outer.outer.outer.onWorkUploadListener.onWorkUploadFinish(outer.workInfo.id)
  }

}
