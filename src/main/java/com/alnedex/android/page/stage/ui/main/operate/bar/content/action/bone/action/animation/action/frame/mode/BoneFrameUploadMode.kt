/*
 * Enum with two modes: upload a bone frame as new, or overwrite an existing one.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.mode

enum class BoneFrameUploadMode {
    CREATE_NEW,//创建新帧
    UPDATE_EXIST,//更新已存在帧
}
