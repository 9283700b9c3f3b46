/*
 * Failure callback for cover picking and clipping that ignores both the error code and the
 * message.
 */
package com.alnedex.android.page.stage.ui.script.ai

/**
 * 图片选择和剪裁处理失败之后的回调
 */
object PickAndClipCoverFailure : ((Int, String) -> Unit) {
    override fun invoke(code: Int, message: String) {

    }
}
