/*
 * Outcome of one skin change attempt, as returned by BoneSkinChangeHelper.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.common

enum class ChangeSkinResult {
    PREPARE_IMG_FAIL, // 切换时，图片预备失败了
    CHANGE_SKIN_TO_BONE_FAIL, // 切换时，给骨骼时失败了
    USER_CANCEL, // 使用终端自己取消
    CHANGE_SKIN_SUCCESS // 切换成功了
}
