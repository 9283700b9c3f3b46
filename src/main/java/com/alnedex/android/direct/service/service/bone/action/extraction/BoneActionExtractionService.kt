/*
 * Uploads a video, submits it for bone-action extraction and then polls each submitted task every
 * CHECK_PERIOD ms on the main looper until the server reports a result or a failure. taskList
 * holds the tasks being followed, and a task's polling ends as soon as it leaves that list. Start,
 * success and failure are passed on to the record, use-time and progress proxies, with taskList
 * and listenerList handed to the progress proxy. The permission query keeps userTimeProxy's daily
 * count and limit up to date, and it also runs each time the main view starts.
 */
package com.alnedex.android.direct.service.service.bone.action.extraction

import android.os.Handler
import android.os.Looper
import com.alnedex.android.basics.service.api.APINormalCode
import com.alnedex.android.basics.service.callback.BaseProgressStatefulCallBack
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.ProgressStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.bone.action.extraction.BoneActionExtractionAPI
import com.alnedex.android.direct.service.api.bone.action.extraction.VideoInfoParam
import com.alnedex.android.direct.service.bean.FileType
import com.alnedex.android.direct.service.bean.FileUploadResult
import com.alnedex.android.direct.service.bean.bone.action.extraction.BoneActionExtractionPermission
import com.callevex.android.inner.EventListener
import com.syneren.android.util.LocalFileDesc
import com.syneren.android.util.MediaFileUtil
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class BoneActionExtractionService : BaseSingleInstanceService(), EventListener {
    companion object {
        @JvmField
        val logger: Logger = LoggerFactory.getLogger(BoneActionExtractionService::class.java)

        private const val PERSIST_KEY_TIP_SHOW = "bone_action_extraction_tip_show"

        /** How often a running task's state is asked for, in ms. */
        private const val CHECK_PERIOD = 3_000L
    }

    /**
     * Tasks whose state is still being asked for. Every access locks the list itself, and
     * checkTask drops a task's polling once the task is no longer in here.
     */
    private val taskList: MutableList<TaskItem> = ArrayList()
    private val listenerList: MutableList<BoneActionExtractionTaskListener> = ArrayList()
    /**
     * This proxy is given the very list objects that this service adds to and removes from.
     */
    private val progressProxy = TaskProgressProxy(listenerList, taskList)
    private val recordProxy = BoneExtractionRecordProxy(this)
    /**
     * Posts to the main looper, so every checkTask call starts on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /** Today's use count and limit, from the permission query. */
    val userTimeProxy = UseTimeProxy()

    /** The audio track taken from the last chosen video, used as the stage's background music. */
    var backgroundAudioPath: String = ""

    override fun onCreate() {
        super.onCreate()
        recordProxy.onCreate()
    }

    fun addTaskListener(listener: BoneActionExtractionTaskListener) {
        synchronized(listenerList) {
            // The contains check stops a listener from being added twice, so a single remove takes
            // it out.
            if (!listenerList.contains(listener)) listenerList.add(listener)
        }
    }

    fun removeTaskListener(listener: BoneActionExtractionTaskListener) {
        synchronized(listenerList) {
            listenerList.remove(listener)
        }
    }

    fun canActionExtractionUse(): Boolean = userTimeProxy.canActionExtractionUse()

    /**
     * True only after notifyTipShow has stored "yes". A missing key or any other stored value
     * reads as false.
     */
    fun hasTipShow(): Boolean = AppPersistRepository.get().get(PERSIST_KEY_TIP_SHOW) == "yes"

    fun notifyTipShow() {
        AppPersistRepository.get().save(PERSIST_KEY_TIP_SHOW, "yes")
    }

    /**
     * Asks the server whether the user may extract now; today's count and limit are kept in
     * userTimeProxy.
     */
    fun checkPermission(): StatefulCallBack<BoneActionExtractionPermission> {
        return object : BaseStatefulCallBack<BoneActionExtractionPermission>() {
            override fun execute() {
                APIContext.boneActionExtraction().queryPermission()
                    .onSuccess {
                        // The count and limit are stored before success is delivered, so a success
                        // callback that calls canActionExtractionUse already sees the new numbers.
                        userTimeProxy.onUseTimeUpdate(it.count, it.max_count)
                        val permission = BoneActionExtractionPermission()
                        permission.hasPermission = it.permission
                        invokeSuccessThisThread(permission)
                    }
                    .onFail { code, msg -> invokeFailThisThread(code, msg) }
                    .execute()
            }
        }
    }

    /**
     * Uploads the video (progress as bytes sent, total), submits it for extraction under name and
     * delivers the new task's id; the task is then followed until the server has a result.
     */
    fun upload(uploadFileDesc: LocalFileDesc, name: String, boneId: Int = 0): ProgressStatefulCallBack<String> {
        return object : BaseProgressStatefulCallBack<String>() {
            override fun execute() {
                APIContext.file().uploadDefaultFile(uploadFileDesc.uri, uploadFileDesc.path, FileType.VIDEO, "motion/video")
                    .onProgressChange { current, total -> invokeProgressChange(current, total) }
                    .onSuccess { result ->
                        val url = (result as FileUploadResult).path ?: result.img
                        val videoInfo = VideoInfoParam()
                        // If reading the video's info throws, the duration becomes 0 and width and
                        // height keep their VideoInfoParam defaults. The commit still goes ahead.
                        val duration = try {
                            val info = MediaFileUtil.queryVideoInfo(uploadFileDesc.path)
                            videoInfo.width = info.width
                            videoInfo.height = info.height
                            info.duration
                        } catch (t: Throwable) {
                            0L
                        }
                        APIContext.boneActionExtraction().motionCaptureCommit(url, name, videoInfo, boneId)
                            .onSuccess { taskId ->
                                val item = TaskItem()
                                // The id is kept as text; checkTask turns it back into a Long for
                                // the status query.
                                item.task_id = taskId.toString()
                                item.create_time = System.currentTimeMillis()
                                item.check_period = CHECK_PERIOD
                                item.video_duration = duration
                                // startTask runs before the id is delivered, so the caller gets an
                                // id whose task is already listed, recorded and scheduled.
                                startTask(item)
                                invokeSuccessThisThread(item.task_id)
                            }
                            .onFail { code, msg -> invokeFailThisThread(code, msg) }
                            .execute()
                    }
                    .onFail { code, msg -> invokeFailThisThread(code, msg) }
                    .execute()
            }
        }
    }

    /**
     * A task left running at the last start; it is followed again.
     */
    fun acceptOldTask(item: TaskItem) {
        // Unlike startTask, this only lists and schedules the task. The record, use-time and
        // progress proxies get no onTaskStart call.
        synchronized(taskList) { taskList.add(item) }
        scheduleCheck(item)
    }

    fun clearTheOldTask(taskId: String) {
        recordProxy.clearTheOldTask(taskId)
        // Taking the task out of taskList ends its polling, because the next checkTask finds it
        // missing and returns.
        synchronized(taskList) { taskList.removeAll { it.task_id == taskId } }
        progressProxy.checkStopCount()
    }

    /**
     * The task is added to the list first, so that the check posted last can find it.
     */
    private fun startTask(item: TaskItem) {
        synchronized(taskList) { taskList.add(item) }
        recordProxy.onTaskStart(item)
        userTimeProxy.onTaskStart(item.task_id)
        progressProxy.onTaskStart(item.task_id)
        scheduleCheck(item)
    }

    private fun scheduleCheck(item: TaskItem) {
        // Each call posts exactly one check, CHECK_PERIOD (3000 ms) later. The chain continues
        // only while the server answers with the queue code.
        handler.postDelayed({ checkTask(item) }, CHECK_PERIOD)
    }

    /**
     * Asks for the task's state: queued keeps waiting, 200 with data is the result, anything else
     * ends the task as failed.
     */
    private fun checkTask(item: TaskItem) {
        // A task already taken out by success, failure or clearTheOldTask is skipped silently,
        // which stops its chain.
        if (synchronized(taskList) { !taskList.contains(item) }) return
        item.last_check_time = System.currentTimeMillis()
        APIContext.boneActionExtraction().motionStatus2(item.task_id.toLong())
            .onSuccess { wrapper ->
                val data = wrapper.data
                when {
                    // A reply of OK with no data does not match here. It is not the queue code
                    // either, so it falls through to failTask with the server's message.
                    wrapper.code == APINormalCode.OK && data != null -> {
                        synchronized(taskList) { taskList.remove(item) }
                        userTimeProxy.onTaskSuccess(item.task_id, data)
                        progressProxy.onTaskSuccess(item.task_id, data)
                    }
                    // While the task is still queued, another check is posted 3000 ms later.
                    wrapper.code == BoneActionExtractionAPI.RESULT_CODE_QUEUE -> scheduleCheck(item)
                    else -> failTask(item, wrapper.msg)
                }
            }
            .onFail { _, msg -> failTask(item, msg) }
            .execute()
    }

    /**
     * The task is removed before the proxies are told, so no later check can pick it up.
     */
    private fun failTask(item: TaskItem, message: String) {
        synchronized(taskList) { taskList.remove(item) }
        userTimeProxy.onTaskFail(item.task_id, message)
        progressProxy.onTaskFail(item.task_id, message)
    }

    override fun onEvent(name: String, arg: String) {
        when (name) {
            "user_login" -> {
            }
        }
    }

    override fun onLauncherStart() {
        super.onLauncherStart()
    }

    /**
     * Once the main view shows, today's use count is fetched (through the permission query).
     */
    override fun onMainViewStart() {
        super.onMainViewStart()
        checkPermission().execute()
    }
}
