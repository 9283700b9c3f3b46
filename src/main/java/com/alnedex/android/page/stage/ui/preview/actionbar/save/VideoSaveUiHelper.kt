/*
 * Shows a non-cancelable progress dialog while a video is produced. A self-reposting runnable on
 * the given handler refreshes its elapsed-seconds text once per second. Call onStart first.
 * onFinish then shows a toast, dismisses the dialog and removes the pending tick.
 */
package com.alnedex.android.page.stage.ui.preview.actionbar.save

import android.app.Activity
import android.os.Handler
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.page.stage.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class VideoSaveUiHelper(
    val stageBoardPreviewActivity: Activity,
    val handler: Handler
) {

    val dialog: AlertDialog = MaterialAlertDialogBuilder(stageBoardPreviewActivity)
        .setTitle("create video doing")
        .setMessage("time used :0s")
        .setCancelable(false)
        .create()

    var mUseTime = 0
    fun onStart() {
        mUseTime = 0
        dialog.show()
        startCountTime()
    }


    fun onFinish(file: File) {
        // Runs on the main dispatcher, so the toast and the dismissal happen on the UI thread
        // whichever thread calls this.
        GlobalScope.launch(Dispatchers.Main) {
            ToastActor.tipDefault(
                stageBoardPreviewActivity,
                ResourcesUtil.getString(R.string.video_has_been_generated)
            )
            dialog.dismiss()
            handler.removeCallbacks(mCountAction)
        }

    }

    private fun startCountTime() {
        // The loop increments before it posts, so the first tick, one second later, shows 2s.
        mUseTime = 1
        runCountTimeLoop()
    }

    private fun runCountTimeLoop() {
        mUseTime++
        handler.postDelayed(mCountAction, 1000L)
    }

    // Refreshes the elapsed time shown in the dialog once per second
    private val mCountAction = Runnable {
        // The loop stops once the dialog is gone or the activity is finishing.
        if (!dialog.isShowing || stageBoardPreviewActivity.isFinishing) return@Runnable
        var message = "time used:${mUseTime}s"
        dialog.setMessage(message)
        runCountTimeLoop()
    }

}
