/*
 * On success, a background coroutine marks every filtered user property from the draft's render
 * element groups for upload and sends them. It then signals draft end and upload finish for the
 * work's id on the main thread.
 */
package com.alnedex.android.page.stage.ui.script.proxy

import com.syneren.pieces.user.property.data.filter.UserPropertyFilter
import com.syneren.pieces.user.property.data.upload.UserPropertyUploadWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class UploadWorkIntoServiceSuccessHandler(
  private val outer: UploadWorkIntoServiceCallBack
) : (Any) -> Unit {

  override fun invoke(it: Any) {
    /*草稿数据上传缓存线程*/
    GlobalScope.launch {
      val uploadPropertyList =
        UserPropertyFilter.filterUserProperty(outer.outer.outer.outer.outer.outer.wholeDraftElementRoot.renderElementGroupList)
      uploadPropertyList.values.forEach { list ->
        list.forEach { property ->
          property.needUpload = true
        }
      }
      UserPropertyUploadWorker.uploadProperty(uploadPropertyList)
      // Listener calls run only after uploadProperty returns, so they come after the property
      // upload.
      GlobalScope.launch(Dispatchers.Main) {
        outer.outer.outer.outer.outer.onWorkUploadListener.onWorkDraftEnd()
        /*回调结束*/
        outer.outer.outer.outer.outer.onWorkUploadListener.onWorkUploadFinish(outer.workInfo.id)
      }
    }
  }

}
