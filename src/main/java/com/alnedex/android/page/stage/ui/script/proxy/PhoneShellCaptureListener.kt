/*
 * Puts captured video frames into the phone shell preview: when capture ends it swaps the proxy's
 * bitmap list for the new frames, resets the image index and shows the first one.
 */
package com.alnedex.android.page.stage.ui.script.proxy

import android.graphics.Bitmap
import android.widget.ImageView
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.video.save.listener.VideoCaptureListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PhoneShellCaptureListener(private val proxy: PhoneShellBuyProxy) : VideoCaptureListener {
    override fun onCaptureStart() {}

    override fun onCaptureDown(bitmaps: List<Bitmap>, duration: Int) {
        PhoneImageSelectProxy.logger.info("bitmaps ${bitmaps.size} duration $duration")
        // Runs on the main thread, where the view and the proxy's list are updated.
        GlobalScope.launch(Dispatchers.Main) {
            proxy.bitmaps.clear()
            proxy.bitmaps.addAll(bitmaps)
            proxy.imageIndex = 0
            proxy.activity.findViewById<ImageView>(R.id.phone_shell_iv).setImageBitmap(bitmaps[proxy.imageIndex])
        }
    }
}
