/*
 * Turns a picked and clipped cover file into a bitmap and shows it as the album preview.
 */
package com.alnedex.android.page.stage.ui.script

import com.syneren.android.util.LocalMediaFileDesc
import com.syneren.android.util.MediaFileUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class ScriptCreateActivityPickAndClipCoverCallback(private val activity: ScriptCreateActivity) :
    (LocalMediaFileDesc) -> Unit {
    override fun invoke(mediaFileDesc: LocalMediaFileDesc) {
        // Decoding runs on the calling thread; only the field update and preview load move to the
        // main thread.
        val bitmap = MediaFileUtil.createBitmap(mediaFileDesc)
        GlobalScope.launch(Dispatchers.Main) {
            activity.album = bitmap
            activity.vipSettingProxy.loadPreviewBitmap(bitmap)
        }
    }
}
