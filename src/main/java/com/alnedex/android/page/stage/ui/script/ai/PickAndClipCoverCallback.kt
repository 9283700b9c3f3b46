/*
 * Handles a successful cover pick and clip by decoding the chosen media file into a bitmap, then
 * showing it and storing it on the activity from the main thread.
 */
package com.alnedex.android.page.stage.ui.script.ai

import android.graphics.Bitmap
import android.widget.ImageView
import com.alnedex.android.page.stage.R
import com.syneren.android.util.LocalMediaFileDesc
import com.syneren.android.util.MediaFileUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 此类是个lambda，用来处理选择和剪裁封面的成功回调
 */
class PickAndClipCoverCallback(private val activity: AIScriptCreateActivity) :
    ((LocalMediaFileDesc) -> Unit) {
        override fun invoke(it: LocalMediaFileDesc) {
            val bmp : Bitmap = MediaFileUtil.createBitmap(it)
            // Views may only be changed on the main thread, so the image view update and the album
            // field write move there.
            GlobalScope.launch(Dispatchers.Main) {
                activity.findViewById<ImageView>(R.id.script_album_iv).setImageBitmap(bmp)
                activity.album = bmp
            }
        }
}
