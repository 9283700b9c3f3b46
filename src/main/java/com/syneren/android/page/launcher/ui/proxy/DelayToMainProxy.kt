/*
 * Moves from a launcher screen to the main page once the app environment is prepared, the launch
 * animation has ended and no permission confirmation is pending. prepareAppEnv starts background
 * setup chosen by the shared prepareTime, then sets appEnvReady and tries to route.
 * onAnimationPlayEnd tries from the other side, so whichever finishes last triggers the move.
 * doRouteToMainActivity opens the main page at most once until init resets it.
 */
package com.syneren.android.page.launcher.ui.proxy

import android.app.Activity
import android.os.Handler

import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.service.third.json.JsonMapUtil
import com.alnedex.android.direct.service.service.ServiceContext
import com.alnedex.android.page.main.DirectorMainActivity
import com.syneren.android.page.launcher.task.LauncherTaskForApplication

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import org.slf4j.LoggerFactory

import kotlin.math.min

/**
 * 延迟转主页管理代理类
 */
class DelayToMainProxy constructor( private val hostActivity: Activity, private val handle: Handler) {
    companion object{
        private val logger = LoggerFactory.getLogger(DelayToMainProxy::class.java)
        const val DELAY_TIME = 800

        /**
         * Shared by all instances: CREATE_APP before first setup, RELAUNCH after onDestroy,
         * otherwise the millisecond time when setup began.
         */
        var prepareTime: Long = -1 //CREATE_APP
        var launchTime: Long = 0

        fun onApplicationCreate() {
            logger.info("onAppCreate")
        }

        @Synchronized
        @Throws(InterruptedException::class)
        fun confirmLauncherCreate() {
            // Both tests reduce to prepareTime == -1. Storing a timestamp first sends a later
            // prepareAppEnv to its plain else branch. runBlocking holds the caller until setup
            // finishes.
            if (prepareTime <= 0 && prepareTime == SpecialTime.CREATE_APP) {

                prepareTime = System.currentTimeMillis()
                runBlocking {
                    val job: Job = kotlinx.coroutines.GlobalScope.launch { // 启动一个单独的协程, Job 是它的句柄。
                        LauncherTaskForApplication.onAppCreate()
                        ServiceContext.onLauncherStart()
                    }
                    job.join()
                }
            }
        }
    }

    @Volatile
    private var userPermissionWaitConfirm: Boolean = false
    @Volatile
    private var animationPlayEnd: Boolean = false
    @Volatile
    private var appEnvReady: Boolean = false
    @Volatile
    private var routeToMainDone = false

    /**
     * Leaves userPermissionWaitConfirm and the shared prepareTime unchanged.
     */
    fun init(){
        animationPlayEnd = false
        routeToMainDone = false
        appEnvReady = false
    }

    fun setUserPermissionWaitConfirm(enable: Boolean) {
        userPermissionWaitConfirm = enable
    }

    fun shouldUserPermissionWaitConfirm() : Boolean {
        return this.userPermissionWaitConfirm
    }

    fun setAnimationPlayEnd(animationPlayEnd: Boolean) {
        this.animationPlayEnd = animationPlayEnd
    }

    fun onAnimationPlayEnd(){
        animationPlayEnd = true
        //启动示差已准备完毕，尝试转到主窗体
        if (appEnvReady) {
            routeToMainActivityAuto()
        }
    }

    /**
     * 在此准备程序环境变量，并通知等待的各环节继续
     */
    fun prepareAppEnv() {
        logger.info("prepareAppEnv resumeTime:$prepareTime CREATE_APP = -1L\tRELAUNCH = -2L")
        // First launch in the process runs app setup plus launcher start. appEnvReady is set only
        // inside the runOnUi block after both finish.
        if (prepareTime == SpecialTime.CREATE_APP) {
            prepareTime = System.currentTimeMillis()
            kotlinx.coroutines.GlobalScope.launch {  // 启动一个单独的协程, Job 是它的句柄。
                LauncherTaskForApplication.onAppCreate()
                ServiceContext.onLauncherStart()
                ThreadUtil.runOnUi {
                    appEnvReady = true
                    logger.info("prepareAppEnv done")
                    // The delayed check still needs animationPlayEnd, so if the animation has not
                    // ended, onAnimationPlayEnd does the routing later.
                    if (animationPlayEnd){
                        routeToMainActivityAuto()
                    } else {
                        checkAndRouteToMainActivityAuto()
                    }
                }
            }
        } else if (prepareTime == SpecialTime.RELAUNCH) {
            // After onDestroy, only ServiceContext.onLauncherStart is repeated, not app setup.
            prepareTime = System.currentTimeMillis()
            kotlinx.coroutines.GlobalScope.launch {  // 启动一个单独的协程, Job 是它的句柄。
                ServiceContext.onLauncherStart()
                ThreadUtil.runOnUi {
                    appEnvReady = true
                    logger.info("prepareAppEnv done")
                    if (animationPlayEnd){
                        routeToMainActivityAuto()
                    } else {
                        checkAndRouteToMainActivityAuto()
                    }
                }
            }
        } else {
            // Setup already ran, so readiness is marked without routing and onAnimationPlayEnd
            // routes later.
            appEnvReady = true
        }
    }

    /**
     * 触发自动转到主页面
     */
    fun checkAndRouteToMainActivityAuto() {
        // Does nothing until a real timestamp replaces the sentinel values.
        if (prepareTime > 0) {
            //应用创建满 DELAY_TIME 毫秒后才进入下一步，最多等待 2 秒
            val leftTime: Long = (DELAY_TIME - (System.currentTimeMillis() - LauncherTaskForApplication.applicationCreateTime)).coerceAtLeast(0L)
            logger.info("checkAndRouteToMainActivityAuto leftTime:$leftTime")
            if (leftTime <= 0) {
                handle.post() {
                    routeToMainActivityAuto()
                }
                logger.info("routeToMainActivityAuto now")
            } else {
                val delay = min(leftTime, 2000L)
                handle.postDelayed({ routeToMainActivityAuto() }, delay)
                logger.info("routeToMainActivityAuto delay $delay")
            }
        }
    }

    fun onDestroy(){
        // The next launcher instance then skips full app setup.
        prepareTime = SpecialTime.RELAUNCH
        appEnvReady = false
    }

    internal fun routeToMainActivityAuto() {
        logger.info("routeToMainActivityAuto userPermissionWaitConfirm:$userPermissionWaitConfirm, animationPlayEnd:$animationPlayEnd, appEnvReady:$appEnvReady")
        // appEnvReady is not checked here; callers test it first.
        if (!userPermissionWaitConfirm && animationPlayEnd) {
            //敏感权限已取得，并且动画播放结束，可以进入业务页面
            doRouteToMainActivity()
        }
    }


    /**
     * 进入业务主页面
     */
    fun doRouteToMainActivity() {
        // Stops a second navigation when both the animation and setup paths arrive here.
        if (!routeToMainDone){
            routeToMainDone = true
            DirectorMainActivity.goToMain(hostActivity, JsonMapUtil.jsonMapOf("novice_guide" to false))
        }
    }
}
