/*
 * A two-argument callback that ignores its code and message.
 */
package com.alnedex.android.page.stage.ui.bone.skin.make

private object BoneElementProxyOnActivityCreate6 : (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) {
        // 回调结果无需处理
    }

}
