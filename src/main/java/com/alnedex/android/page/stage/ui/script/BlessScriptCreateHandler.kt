/*
 * Drives the video creation screen from numbered messages, reading and writing state held on the
 * activity it was built with. Message 1 is a self-repeating progress tick: onVideoCreateStart
 * first posts it, and onVideoCreateFinish stops it by removing it. Message 2 fills the loading
 * bar, optionally renames the draft in the background, schedules a success event and closes the
 * screen. Message 4 shows the auto-save note once system sharing is done.
 */
package com.alnedex.android.page.stage.ui.script

import android.os.Handler
import android.os.Message
import android.widget.TextView

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.direct.service.event.EventContract
import com.alnedex.android.direct.service.service.ServiceContext
import com.alnedex.android.page.stage.R

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BlessScriptCreateHandler(private val activity: BlessScriptCreateActivity): Handler() {
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            1 -> {
                // Progress is handlerDuration minus the shrinking videoDuration: with both at
                // 5000, ticks report 0, 30, 60 and so on.
                activity.updateProgress((activity.videoMergeWorkProxy.handlerDuration - activity.videoDuration).toDouble())
                activity.videoDuration -= 30
                // Drops any pending message 3; this handler itself has no branch for 3.
                removeMessages(3)
                // Reschedules itself every 30 ms until message 1 is removed.
                sendEmptyMessageDelayed(1, 30)
            }
            2 -> {
                activity.updateLoadingData(1f)
                try {
                    if (activity.upload) {
                        // The coroutine is not awaited, so the finish call below can run before
                        // the renames and the deletion complete.
                        GlobalScope.launch {
                            ServiceContext.draftPlayScript()
                                .updateName(activity.script_id, activity.playScriptDetail.title)
                            ServiceContext.stageDraft().updateName(
                                activity.script_id,
                                activity.playScriptDetail.title, 1
                            )
                            ServiceContext.draftPlayScript().deleteLatestPlayScript()
                        }
                    }
                    // Runs on the UI thread after one second and carries both the local and the
                    // online script ids as JSON.
                    ThreadUtil.execDelayOnUi({
                        EventService.postWith(
                            EventContract.SEND_SUCCESS, JsonUtil.toJson(
                                mapOf(
                                    "local_script_id" to activity.script_id,
                                    "online_script_id" to activity.playScriptDetail.id
                                )
                            )
                        )
                    }, 1000L)
                    // Closes the screen through the companion's static reference, which is skipped
                    // when null, not through the activity passed in.
                    BlessScriptCreateActivity.activity?.finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            4 -> {
                val autoSaveTv = activity.findViewById<TextView>(R.id.auto_save_tv)
                autoSaveTv.text = ResourcesUtil.getString(R.string.auto_save_video_in_sdcard)
            }
        }
        super.handleMessage(msg)
    }

}
