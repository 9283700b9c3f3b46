/*
 * Android service that receives image-processing requests through start intents and hands them to
 * a task manager working on its own background thread. onCreate must run before any intent
 * arrives, because it starts the HandlerThread, builds the Handler on its looper and registers
 * tasks by action name. Each intent carries a JSON "param" entry that becomes an
 * ImageProcessServiceParam, and its command decides whether the job is queued or cancelled.
 * onDestroy quits the thread, so messages still pending on the handler are discarded.
 */
package com.syneren.media.process.image.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder

import com.alnedex.android.basics.service.third.json.JsonUtil
import com.syneren.media.process.image.bean.ImageProcessServiceParam
import com.syneren.media.process.image.bean.ProcessActionNames
import com.syneren.media.process.image.service.task.ImageProcessTaskManager
import com.syneren.media.process.image.service.task.LanscopeTask
import com.callevex.android.library.router.RouteHelpUtil

class ImageProcessService : Service() {

    private val mBinder = Binder()
    private lateinit var mBackHandlerThread: HandlerThread

    private lateinit var mBackHandler: Handler

    private lateinit var processManager: ImageProcessTaskManager

    override fun onCreate() {
        super.onCreate()
        mBackHandlerThread = HandlerThread(ImageProcessService::class.java.name)
        mBackHandlerThread.start()
        mBackHandler = Handler(mBackHandlerThread.looper)
        processManager = ImageProcessTaskManager(mBackHandler)
        // Only the landscape action is registered here, so a request with any other action is
        // queued but finds no task when its turn comes.
        processManager.register(ProcessActionNames.LANDSCAPE, LanscopeTask(this))
    }

    override fun onDestroy() {
        mBackHandlerThread.quit()
        super.onDestroy()
    }

    override fun onBind(intent: Intent): IBinder? {
        // The returned Binder has no methods of its own; binding only gives a connection, and work
        // arrives through onStartCommand.
        return mBinder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            onNewTask(intent)
        }
        return super.onStartCommand(intent, flags, startId)
    }

    private fun onNewTask(intent: Intent) {
        val map: Map<String, Any?> = RouteHelpUtil.getRouteMapParam(intent)
        val param = map["param"].toString()
        // A JSON body that parses to null throws here, on the caller's thread, before anything is
        // queued.
        val processServiceParam: ImageProcessServiceParam = JsonUtil.parseObject(param, ImageProcessServiceParam::class.java) ?: throw NullPointerException()
        // Any command other than "start" or "cancel" is ignored.
        if (processServiceParam.command == "start") {
            processManager.queue(processServiceParam)
        } else if (processServiceParam.command == "cancel") {
            processManager.cancel(processServiceParam)
        }
    }
}
