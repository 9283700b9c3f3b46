/*
 * Loads the style page's starting image off the main thread. Web addresses are handed to
 * downloadImageFromUrl with progress, success and fail listeners. Anything else is decoded through
 * the content resolver into the activity's bitmap, then shown with the st_pb bar hidden.
 */
package com.alnedex.android.style.ui

import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.alnedex.android.style.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun StylePageActivity.initDefaultBg(imgUri: String) {

    GlobalScope.launch(Dispatchers.IO) {
        if (imgUri.startsWith("http://") || imgUri.startsWith("https://")) {
            GlobalScope.launch(Dispatchers.IO) {
                downloadImageFromUrl(imgUri).onProgressChange(
                    DownloadProgressListener
                ).onSuccess(DownloadSuccessListener(this@initDefaultBg)).onFail(
                    DownloadFailListener(this@initDefaultBg)
                ).execute()
            }
        } else {
            bitmap =
                MediaStore.Images.Media.getBitmap(this@initDefaultBg.contentResolver, Uri.parse(imgUri))
            GlobalScope.launch(Dispatchers.Main) {
                findViewById<ImageView>(R.id.st_show_iv).setImageBitmap(bitmap)
                val pbContainer = findViewById<ProgressBar>(R.id.st_pb)
                pbContainer.visibility = View.INVISIBLE
            }
        }
    }

}
