/*
 * Drives two UI-side steps of the AI script screen through message codes. Code 1 is a
 * self-rescheduling 30 ms tick that advances the progress display while the video is produced.
 * Code 2 finishes the flow: it updates drafts, announces success and closes the screen. The
 * listener starts code 1 and cancels it when the video is done.
 */
package com.alnedex.android.page.stage.ui.script.ai

import android.os.Handler
import android.os.Message
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.direct.service.event.EventContract
import com.alnedex.android.direct.service.service.ServiceContext
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AIScriptCreateActivityHandler(private val activity: AIScriptCreateActivity) : Handler() {

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            1 -> {
                // Progress is handlerDuration minus the remaining videoDuration, which shrinks by
                // 30 each tick; e.g. with both at 3000 the first tick shows 0 and the next shows
                // 30.
                activity.updateProgress((activity.videoMergeWorkProxy.handlerDuration - activity.videoDuration).toDouble())
                activity.videoDuration = activity.videoDuration - 30
                removeMessages(3)
                // Reposting itself keeps the tick running until removeMessages(1) is called
                // elsewhere.
                sendEmptyMessageDelayed(1, 30)
            }

            2 -> try {
                if (activity.upload) {
                    // The draft renames and removal run off the UI thread and are not awaited
                    // before the event fires or the screen closes.
                    GlobalScope.launch {
                        ServiceContext.draftPlayScript().updateName(activity.script_id, activity.playScriptDetail.title)
                        ServiceContext.stageDraft().updateName(activity.script_id, activity.playScriptDetail.title, 1)
                        ServiceContext.draftPlayScript().deleteLatestPlayScript()
                    }
                }
                ThreadUtil.execDelayOnUi(Runnable {
                    EventService.postWith(EventContract.SEND_SUCCESS, JsonUtil.toJson(mapOf("local_script_id" to activity.script_id, "online_script_id" to activity.playScriptDetail.id)))
                }, 1000)
                AIScriptCreateActivity.activity?.finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        super.handleMessage(msg)
    }
}
