/*
 * Adapts a nullable upload result to thenAction, which only takes a non-null FileUploadResult.
 */
package com.alnedex.android.page.stage.ui.bone.skin.make

import com.alnedex.android.direct.service.bean.FileUploadResult

internal class UploadIconResultCallback(
    private val thenAction: (FileUploadResult) -> Unit,
) : Function1<FileUploadResult?, Unit> {
    override fun invoke(result: FileUploadResult?) {
        // A null result throws NullPointerException here.
        thenAction(result!!)
    }
}
