/*
 * A progress callback for uploads that ignores every progress and total value.
 */
package com.alnedex.android.page.stage.ui.bone.skin.make

/**
 * description: 上传回调，不做处理
 */
internal object SkinUploadProgressCallback : Function2<Long, Long, Unit> {
    override fun invoke(progress: Long, total: Long) {

    }
}
