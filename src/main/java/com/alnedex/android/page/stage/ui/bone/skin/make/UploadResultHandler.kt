/*
 * Wraps a lambda as a function object, passing each upload result straight to it with nothing
 * added.
 */
package com.alnedex.android.page.stage.ui.bone.skin.make

import com.alnedex.android.direct.service.bean.FileUploadResult

/**
 * description: 文件上传结果处理
 */
internal class UploadResultHandler(private val thenAction: (FileUploadResult) -> Unit) :
    Function1<FileUploadResult, Unit> {
    override fun invoke(result: FileUploadResult) {
        thenAction(result)
    }
}
