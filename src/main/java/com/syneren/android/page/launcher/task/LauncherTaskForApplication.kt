/*
 * Runs the app's startup work in two stages whose state is kept in the companion object.
 * onApplicationCreate stamps applicationCreateTime, registers the /main route and does the basic
 * library setup. onAppCreate does the full module setup, installs the file provider, adds a
 * route-reporting watcher, registers the route map and clears an old log file. The channel name is
 * read only in onAppCreate, so setChannelName must run before it, or PlayLibraryModule.init
 * receives an empty string.
 */
package com.syneren.android.page.launcher.task

import android.app.Activity
import android.content.Context
import android.net.Uri

import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.basics.appcompat.provider.FileProviderHolder
import com.alnedex.android.basics.appcompat.provider.IFileProvider
import com.alnedex.android.basics.service.util.ReportUtil
import com.alnedex.android.basics.service.util.ThreadExceptionUtil
import com.alnedex.android.basics.ui.BasicsUiModules
import com.alnedex.android.direct.service.DirectServiceModule
import com.alnedex.android.direct.service.service.ServiceContext
import com.alnedex.android.mpl.normal.MplNormalImplModule
import com.alnedex.android.page.group.PageGroupModule
import com.alnedex.android.page.main.DirectorMainActivity
import com.syneren.android.page.launcher.AppLauncherModule
import com.syneren.android.page.launcher.ui.proxy.DelayToMainProxy
import com.callevex.android.library.PlayLibraryModule
import com.callevex.android.library.WxLibrary
import com.callevex.android.library.provider.DirectFileProvider
import com.callevex.android.library.report.ReportAgent
import com.callevex.android.library.router.RouteWatcher
import com.callevex.android.library.router.RouterHolder
import com.callevex.android.library.util.DeviceConfig

import java.io.File

import org.slf4j.LoggerFactory

/**
 * Application启动任务
 */
class LauncherTaskForApplication {

    companion object {
        private val logger = LoggerFactory.getLogger(LauncherTaskForApplication::class.java)
        private var channelName: String = ""

        /**
         * Wall-clock milliseconds from System.currentTimeMillis, and it stays 0 until
         * onApplicationCreate runs.
         */
        var applicationCreateTime: Long = 0L
        /**
         * Application的onCreate方法中执行的任务
         */
        fun onApplicationCreate() {
            applicationCreateTime = System.currentTimeMillis()
            RouterHolder.ROUTER.register("/main", DirectorMainActivity::class.java)
            PlayLibraryModule.initBasic(ContextHolder.getAppContext())
            DelayToMainProxy.onApplicationCreate()
        }

        /**
         * 设置渠道信息
         */
        fun setChannelName(channelName: String) {
            // The class-qualified name is needed because the parameter shadows the companion field
            // of the same name.
            LauncherTaskForApplication.channelName = channelName
        }

        /**
         * 初始化各模块、文件提供者和路由
         */
        fun onAppCreate() {
            val context = ContextHolder.getAppContext()
            PlayLibraryModule.init(context, channelName)
            WxLibrary.init(context)
            DirectServiceModule.install(context)
            DeviceConfig.newInstance(context)

            // 启动所有的SystemService
            ServiceContext.invokeAppSystemService()

            ReportUtil.reportLog("launch")
            PageGroupModule.install(context)

            // Every getUriForFile request made through FileProviderHolder is forwarded to
            // DirectFileProvider, including a null result.
            FileProviderHolder.fileProvider = object : IFileProvider {
                override fun getUriForFile(file: File): Uri? {
                    return DirectFileProvider.getUriForFile(file)
                }
            }
            logger.info("app launched")
            // Each route is reported as a map; for example, leaving DirectorMainActivity for /main
            // sends action route, from DirectorMainActivity and path /main.
            RouterHolder.ROUTER.addWatcher(object : RouteWatcher {
                override fun onPageRoute(fromActivity: Activity, path: String) {
                    ReportUtil.reportLog(
                        mapOf(
                            "action" to "route",
                            "from" to fromActivity.javaClass.simpleName,
                            "path" to path
                        )
                    )
                }
            })

            // Adds every path-to-class entry from the route map to the same router that got /main
            // in onApplicationCreate.
            MplNormalImplModule.getRouteMap().entries.forEach {
                RouterHolder.ROUTER.register(it.key, it.value)
            }

            reportLoginedActive(context)

            clearDataLog()
            BasicsUiModules.init()
            AppLauncherModule.init()

            ThreadExceptionUtil.init()

        }

        private fun clearDataLog() {
            // Only this one fixed file is removed, and the log line is written before the delete.
            val f = File("/data/data/com.brinotia.pieces/files/logger/main.log")
            if (f.exists()) {
                logger.info("clearDataLog files/logger/main.log")
                f.delete()
            }
        }

        fun reportLoginedActive(ctx: Context) {
            val userId = ServiceContext.user().userId
            // A userId of zero or below skips the login-active report.
            if (userId > 0) {
                ReportAgent.loginActive(ctx)
            }
        }
    }
}
