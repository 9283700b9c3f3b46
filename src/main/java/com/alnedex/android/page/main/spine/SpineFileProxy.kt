package com.alnedex.android.page.main.spine

import com.alnedex.android.basics.service.callback.BaseProgressStatefulCallBack
import com.alnedex.android.basics.service.callback.ProgressStatefulCallBack
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.FileBiz
import com.alnedex.android.direct.service.bean.FileType

/**
 * Uploads one chosen Spine file on the calling thread; success gives its path on the file host,
 * so the files go up one after another.
 */
class SpineFileProxy {

    fun uploadFile(uri: String, path: String): ProgressStatefulCallBack<String> {
        return object : BaseProgressStatefulCallBack<String>() {
            override fun execute() {
                // The png is the only picture; json and atlas go up as plain files.
                val fileType = if (path.endsWith(".png", true)) FileType.IMAGE else FileType.OTHER
                APIContext.file().uploadDefaultFileInThisThread(uri, path, fileType, FileBiz.SKELETON)
                    .onProgressChange { total, current -> invokeProgressChange(total, current) }
                    .onSuccess { result -> invokeSuccessThisThread(result.path) }
                    .onFail { code, message -> invokeFailThisThread(code, message) }
                    .execute()
            }
        }
    }
}
