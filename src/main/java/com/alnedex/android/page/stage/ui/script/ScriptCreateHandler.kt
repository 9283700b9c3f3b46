/*
 * Drives the export screen through two message codes and reads and changes fields on the host
 * activity. Code 1 reports progress every 30 ms and reschedules itself until pending code 1
 * messages are removed. Code 2 marks loading as complete and renames the drafts when uploading. It
 * then announces success and opens the share page.
 */
package com.alnedex.android.page.stage.ui.script

import android.os.Handler
import android.os.Message

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.direct.service.event.EventContract
import com.alnedex.android.direct.service.service.ServiceContext
import com.callevex.android.library.router.RouterHolder

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 脚本编辑页 handler
 *  1. 更新视频合成进度
 *  2. 视频合成完成，跳转分享页
 */
internal class ScriptCreateHandler(private val host: ScriptCreateActivity) : Handler() {

    override fun handleMessage(msg: Message) {
        val what: Int = msg.what
        when (what) {
            // 每隔一段时间更新一次进度
            1 -> {
                // Each tick lowers videoDuration by 30, so the value passed grows by 30 each time.
                // For example, with handlerDuration 3000 and videoDuration 3000, it sends 0, then
                // 30, then 60.
                host.updateProgress((host.videoMergeWorkProxy.handlerDuration - host.videoDuration).toDouble())
                host.videoDuration = host.videoDuration - 30
                removeMessages(3)
                // Keeps the loop running until something removes the pending code 1 messages.
                sendEmptyMessageDelayed(1, 30)
            }
            // 视频合成完成
            2 -> {
                host.updateLoadingData(1f)
                // Any exception is printed and swallowed, so a failure before host.finish() leaves
                // this screen open.
                try {
                    if (host.upload) {
                        // 修改草稿名称
                        GlobalScope.launch {
                            ServiceContext.draftPlayScript().updateName(host.script_id, host.playScriptDetail.title)
                            ServiceContext.stageDraft().updateName(host.script_id, host.playScriptDetail.title, 1)
                            ServiceContext.draftPlayScript().deleteLatestPlayScript()
                        }
                    }
                    // 通知发送成功
                    ThreadUtil.execDelayOnUi(
                        Runnable {
                            // Posted one second later on the UI thread, carrying both the local
                            // and the online script id.
                            EventService.postWith(
                                EventContract.SEND_SUCCESS,
                                JsonUtil.toJson(
                                    mapOf(
                                        "local_script_id" to host.script_id,
                                        "online_script_id" to host.playScriptDetail.id
                                    )
                                )
                            )
                        },
                        1000L
                    )
                    ScriptCreateActivity.activity?.finish()
                    val jsonObject = JSONObject()
                    jsonObject["album_path"] = host.playScriptDetail.host_img
                    jsonObject["video_path"] = host.videoPath
                    jsonObject["video_url"] = host.videoOnlineUrl
                    jsonObject["work_id"] = host.workId
                    jsonObject["title"] = host.playScriptDetail.title
                    jsonObject["desc"] = host.playScriptDetail.desc
                    // The share page gets the cover image, the local and online video locations,
                    // the work id, the title and the description as one JSON string.
                    RouterHolder.ROUTER.goWithParams(host, "/work/share", jsonObject.toJSONString())
                    host.finish()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
        super.handleMessage(msg)
    }
}
