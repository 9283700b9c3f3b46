/*
 * Applies a picked cover image to the activity. The bitmap is built from the media description on
 * the calling thread. It is then shown in the album image view and stored on the activity from the
 * main dispatcher.
 */
package com.alnedex.android.page.stage.ui.script

import android.widget.ImageView

import com.alnedex.android.page.stage.R
import com.syneren.android.util.LocalMediaFileDesc
import com.syneren.android.util.MediaFileUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PickAndClipCoverCallback(
    val activity: BlessScriptCreateActivity
):(LocalMediaFileDesc) -> Unit {
    override fun invoke(mediaFileDesc: LocalMediaFileDesc) {
        // Built before launching, so only the view update and the field write run on the main
        // thread.
        val bitmap = MediaFileUtil.createBitmap(mediaFileDesc)
        GlobalScope.launch(Dispatchers.Main) {
            (activity.findViewById<ImageView>(R.id.script_album_iv)).setImageBitmap(bitmap)
            activity.album = bitmap
        }
    }
}
