package com.alnedex.android.page.stage.ui.bone.skin.make

/**
 * One confirmed skin upload of [proxy]; its steps report to the proxy's host activity.
 */
internal class ConfirmSkinUploadTask(val proxy: BoneElementProxy)
