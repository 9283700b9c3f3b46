package com.alnedex.android.style.ui

import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.style.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Download progress of the style page's picture; only logged.
 */
object DownloadProgressListener : (Long, Long) -> Unit {
    override fun invoke(total: Long, soFar: Long) {
        StylePageActivity.logger.info("download image $soFar/$total")
    }
}

/**
 * Decodes the downloaded picture and shows it.
 */
class DownloadSuccessListener(private val activity: StylePageActivity) : (String) -> Unit {
    override fun invoke(path: String) {
        val bitmap = BitmapFactory.decodeFile(path)
        activity.bitmap = bitmap
        GlobalScope.launch(Dispatchers.Main) {
            activity.findViewById<ImageView>(R.id.st_show_iv).setImageBitmap(bitmap)
            activity.findViewById<ProgressBar>(R.id.st_pb).visibility = View.INVISIBLE
        }
    }
}

/**
 * Tells the user the picture could not be loaded.
 */
class DownloadFailListener(private val activity: StylePageActivity) : (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) {
        StylePageActivity.logger.warn("download image failed code:$code message:$message")
        GlobalScope.launch(Dispatchers.Main) {
            activity.findViewById<ProgressBar>(R.id.st_pb).visibility = View.INVISIBLE
            ToastActor.tipDefault(activity, message)
        }
    }
}
