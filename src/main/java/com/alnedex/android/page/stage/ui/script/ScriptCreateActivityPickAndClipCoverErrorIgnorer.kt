/*
 * Accepts every crop error code and message and does nothing with them.
 */
package com.alnedex.android.page.stage.ui.script

/**
 * 裁剪封面操作回调，不需要处理
 * */
internal object ScriptCreateActivityPickAndClipCoverErrorIgnorer : (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) {}
}
