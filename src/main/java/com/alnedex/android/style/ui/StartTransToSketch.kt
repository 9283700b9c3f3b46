/*
 * Turns the given bitmap into a sketch with OpenCvSketchUtil on an IO coroutine, then shows it in
 * st_show_iv and dismisses the dialog on the main thread.
 */
package com.alnedex.android.style.ui

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.alnedex.android.mpl.opencv.sketch.OpenCvSketchUtil
import com.alnedex.android.style.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun StylePageActivity.startTransToSketch(bitmap:Bitmap,dialog: AlertDialog){
    GlobalScope.launch (Dispatchers.IO){
        val sketch = OpenCvSketchUtil.transRgbToSketch(applicationContext,bitmap,true)
        // View updates must happen on the main thread.
        GlobalScope.launch (Dispatchers.Main){
            findViewById<ImageView>(R.id.st_show_iv).setImageBitmap(sketch)
            dialog.dismiss()
        }
    }
}
