/*
 * Runs video jobs that arrive as "create_video" start commands, parsing each command's data into a
 * VideoCreateParam and handing it to createVideo on an IO thread. Each job prepares a
 * VideoWaterMaskProxy, runs it, saves the result through SystemShareAgent, and then posts the
 * album path with the id and url as an event. The synchronized list tracks the jobs in flight: a
 * job is added before dispatch and removed on prepare failure, on success and on failure. Binding
 * returns a Binder with no methods of its own.
 */
package com.brinotia.android.media.video.process.backstage

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.service.third.json.JsonMapUtil
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.brinotia.android.media.video.process.bean.VideoCreateParam
import com.brinotia.android.media.video.process.VideoProcessModules
import com.brinotia.android.media.video.process.proxy.VideoWaterMaskProxy
import com.callevex.android.inner.RouteParams
import com.callevex.android.library.util.FileFormatUtil
import com.syneren.android.media.share.SystemShareAgent
import com.callevex.android.library.util.StepProgressHelper
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.Collections

class VideoProcessService : Service() {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(VideoProcessService::class.java)

    }

    /**
     * Synchronized because onStartCommand adds on the main thread while jobs remove from their
     * worker path; entries are matched by the VideoCreateParam instance passed to remove.
     */
    private val list: MutableList<VideoCreateParam> = Collections.synchronizedList(mutableListOf<VideoCreateParam>())

    private val binder = Binder()

    /**
     * The returned Binder has no interface methods, so binding only ties the service's life to the
     * client's.
     */
    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    /**
     * Set in onCreate, which Android calls before any onStartCommand.
     */
    private lateinit var foregroundHelper: StepProgressHelper

    override fun onCreate() {
        super.onCreate()
        foregroundHelper = StepProgressHelper()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The base Service's default start mode is returned unchanged.
        val result = super.onStartCommand(intent, flags, startId)

        // A null intent, as on a sticky restart, queues nothing.
        intent?.let {
            val action = RouteParams.parseRouteParams(intent)
            if ("create_video" == action["action"]) {
                // The data value is turned into a string and then parsed as JSON; when the parse
                // yields null, no job is queued.
                JsonUtil.parseObject(action["data"].toString(), VideoCreateParam::class.java)?.let {
                    list.add(it)
                    // Runs off the main thread because the proxy downloads files.
                    ThreadUtil.execOnIo { createVideo(it) }
                }
            }
        }
        return result
    }

    /**
     * Downloads the video and the water mask, copies the video into the album (DCIM/Camera) and
     * posts "video_process_service_result" with the album file's path, the id and the url.
     */
    private fun createVideo(param: VideoCreateParam) {
        val proxy = VideoWaterMaskProxy()
        try {
            // If prepare throws, the job is dropped and no event is posted.
            proxy.prepare(this, param.video_url, param.video_id, param.water_mask_url, param.water_mask_left, param.water_mask_top)
        } catch (t: Throwable) {
            logger.error("prepare fail {}", param.video_url, t)
            list.remove(param)
            return
        }
        proxy.execute()
            .onSuccess { path ->
                // saved under the name the share dialogs look the saved video up by
                SystemShareAgent.shareVideoToSystem(this, param.video_id, param.video_url, FileFormatUtil.getFormatByUrl(param.video_url), path)
                // The album path is looked up again from the id and url rather than taken from the
                // proxy's path.
                val albumPath = VideoProcessModules.isVideoExistInSystemVideoFile(param.video_id, param.video_url).absolutePath
                list.remove(param)
                EventService.postWith(
                    "video_process_service_result",
                    JsonMapUtil.jsonMapOf("path" to albumPath, "id" to param.video_id, "url" to param.video_url)
                )
            }
            .onFail { code, msg ->
                logger.error("create video fail {} {} {}", param.video_url, code, msg)
                // Failures are only logged, so listeners get no event for a failed job.
                list.remove(param)
            }
            .execute()
    }

}
