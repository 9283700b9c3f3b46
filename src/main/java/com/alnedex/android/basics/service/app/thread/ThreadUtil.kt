/*
 * Routes work onto IO coroutines, the main thread or one shared single-thread scheduler. IO and
 * network jobs both launch on GlobalScope, so nothing here cancels them. Main-thread work goes
 * either through a main-looper Handler, which allows delay and removal, or through a
 * Main-dispatcher coroutine. After shutdownExecuteService the shared pool rejects new schedules.
 */
package com.alnedex.android.basics.service.app.thread

import android.os.Handler
import android.os.Looper

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ThreadUtil {
    companion object{
        private val mHandler = Handler(Looper.getMainLooper())
        /**
         * 播放器使用的重复任务的线程池
         */
        private val mPlayerScheduledThreadPool = Executors.newScheduledThreadPool(1)

        fun execOnIo(runnable: Runnable){
            GlobalScope.launch(Dispatchers.IO){
                runnable.run()
            }
        }

        fun execOnNetWork(runnable: Runnable){
            GlobalScope.launch(Dispatchers.IO){
                runnable.run()
            }
        }
        fun execDelayOnUi(runnable: Runnable,delayMillis:Long){
            mHandler.postDelayed(runnable,delayMillis)
        }
        /**
         * Removes pending posts of this same Runnable instance only, so keep the reference passed
         * to execDelayOnUi.
         */
        fun cancelOnUi(runnable: Runnable){
            mHandler.removeCallbacks(runnable)
        }

        fun schedulePlayer(command: Runnable,
                           initialDelay: Long,
                           delay: Long):ScheduledFuture<*>{
            // Units are microseconds: a delay of 5000 means 5 ms between the end of one run and
            // the next start.
            return mPlayerScheduledThreadPool.scheduleWithFixedDelay(command,initialDelay,delay,TimeUnit.MICROSECONDS)
        }

        fun runOnUi(action: () -> Unit) {
            GlobalScope.launch(Dispatchers.Main) {
                action.invoke()
            }
        }

        fun queryExecuteService():ExecutorService{
            return mPlayerScheduledThreadPool
        }

        fun shutdownExecuteService(){
            try {
                mPlayerScheduledThreadPool.shutdownNow()
            }catch (e:Exception){}
        }

    }
}
