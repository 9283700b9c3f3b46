package com.alnedex.android.page.stage.ui.bone.skin.make

/**
 * 皮肤上传模式
 */
enum class SkinUploadMode {

    /**
     * 新创建皮肤
     */
    CREATE_NEW,

    /**
     * 更新已有皮肤
     */
    UPDATE_EXIST,
}
