/*
 * Boots the application process. attachBaseContext installs MultiDex when the VM lacks native
 * support. onCreate then fills shared singletons, maps route paths to activity classes on the
 * router, sets up networking, serialization, the play library, and the lifecycle and crash hooks,
 * and finally hands a startup task to a background coroutine. Exceptions reach UMCrash through
 * onExceptionOccur. Route launching is gated on the launcher: ensureRouteReady checks the
 * just-launched flag, and checkAndInstall checks the current activity's class.
 */
package com.callevex.android.every.director

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log

import com.alnedex.android.basics.service.third.network.HttpUtil
import com.alnedex.android.page.main.DirectorMainActivity
import com.alnedex.android.page.main.MaterialSearchActivity
import com.alnedex.android.page.main.play.script.PlayScriptActivity
import com.alnedex.android.page.main.ui.material.prop.ThreeDimenProActivity
import com.alnedex.android.page.main.ui.material.scene.ThreeDimenSceneActivity
import com.alnedex.android.page.main.ui.material.third.list.ThirdMaterialListActivity
import com.alnedex.android.page.main.ui.setting.DebugSettingActivity
import com.alnedex.android.page.main.web.InnerH5WebActivity
import com.alnedex.android.page.stage.ui.create.ai.generation.AiGenerationActivity
import com.alnedex.android.page.stage.ui.create.narrate.AiWriteConversationActivity
import com.alnedex.android.page.stage.ui.create.narrate.NarrateConversationActivity
import com.alnedex.android.page.stage.ui.create.skit.AISkitSettingActivity
import com.alnedex.android.page.stage.ui.create.skit.AISkitTextActivity
import com.alnedex.android.page.stage.ui.create.talk.start.TalkConversationActivity
import com.alnedex.android.page.stage.ui.create.talk.start.ThreeDimenAITalkStartActivity
import com.alnedex.android.page.stage.ui.role.square.RoleSquareActivity
import com.alnedex.android.page.stage.ui.script.light.video.share.LightWorkShareActivity
import com.alnedex.android.page.stage.ui.script.light.video.share.old.OldLightWorkShareActivity
import com.alnedex.android.page.stage.ui.video.create.CreateVideoActivity
import com.alnedex.android.page.user.ui.about.AboutActivity
import com.alnedex.android.page.user.ui.about.ProtoclActivity
import com.alnedex.android.page.user.ui.login.CustomerServerActivity
import com.alnedex.android.page.user.ui.login.HostSettingActivity
import com.alnedex.android.page.user.ui.login.LoginActivity
import com.alnedex.android.page.user.ui.login.UserAdviceActivity
import com.alnedex.android.page.user.ui.login.UserInfoActivity
import com.alnedex.android.page.user.ui.login.UserSettingActivity
import com.alnedex.android.page.user.ui.pegg.PeggRechargeActivity
import com.alnedex.android.page.user.ui.phone.bind.BindPhoneActivity
import com.alnedex.android.page.user.ui.recommend.RecommendationManagementActivity
import com.alnedex.android.page.user.ui.spread.people.dashboard.PeopleSpreadDashboardActivity
import com.alnedex.android.page.user.ui.spread.people.list.PeopleSpreadListActivity
import com.alnedex.android.page.user.ui.sweep.SweepActivity
import com.alnedex.android.page.user.ui.trade.RecordDetailActivity
import com.alnedex.android.page.user.ui.trade.UserTradeRecordActivity
import com.alnedex.android.page.user.ui.vip.content.VipContentActivity
import com.alnedex.android.page.user.ui.vip.detail.VipDetailActivity
import com.alnedex.android.page.user.user.PidanDetailListActivity
import com.alnedex.android.page.user.user.PidanTaskActivity
import com.alnedex.android.page.user.user.UserDraftActivity
import com.alnedex.android.page.user.user.UserWorkActivity
import com.alnedex.android.page.user.user.action.UserActionActivity
import com.alnedex.android.page.user.user.center.UserCenterActivity
import com.alnedex.android.page.videodetail.BoutiquePlayerDetailActivity
import com.alnedex.android.page.videodetail.FullVideoPlayActivity
import com.alnedex.android.page.videodetail.VideoDetailPlayActivity
import com.alnedex.android.page.videodetail.VideoPlayDetailActivity
import com.brinotia.threedimen.Ai2dShowActivity
import com.brinotia.threedimen.Ai3dshowActivity
import com.brinotia.threedimen.AlbumShowActivity
import com.brinotia.threedimen.DiyNewRoleActivity
import com.brinotia.threedimen.DiyPandaSuccessActivity
import com.brinotia.threedimen.DiyRoleStartActivity
import com.brinotia.threedimen.DiyRoleSuccessActivity
import com.brinotia.threedimen.ThreeDimenShowActivity
import com.brinotia.threedimen.TwoDimenShowActivity
import com.syneren.android.page.launcher.ui.LauncherActivity
import com.callevex.android.inner.AppContextProvider
import com.callevex.android.inner.AppGlobals
import com.callevex.android.inner.AppRuntime
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.ContinuationCoroutine
import com.callevex.android.inner.CoroutineLauncher
import com.callevex.android.inner.CrashReporterInit
import com.callevex.android.inner.DefaultFormatter
import com.callevex.android.inner.DispatcherSet
import com.callevex.android.inner.DispatchersHolder
import com.callevex.android.inner.ExceptionListener
import com.callevex.android.inner.JsonSerializer
import com.callevex.android.inner.LoggerHolder4
import com.callevex.android.inner.LoggerHolder5
import com.callevex.android.inner.MainRouteLauncher
import com.callevex.android.inner.MultiDexHelper
import com.callevex.android.inner.RouterCompanion
import com.callevex.android.inner.ServiceRegistry
import com.callevex.android.inner.SharedState
import com.callevex.android.inner.StartupTask
import com.callevex.android.inner.UserInfoSource
import com.callevex.android.library.PlayLibraryModule
import com.callevex.android.library.util.AppInfoUtil
import com.callevex.android.library.util.LifecycleUtil
import com.umeng.umcrash.UMCrash

import java.io.File

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Application entry point for the main module.
 */
class MainApplication() : Application(), DefaultFormatter, ExceptionListener {

    /**
     * One instance is reused: onExceptionOccur registers this same object as the UMCrash callback
     * on every exception it handles.
     */
    private val userInfoProvider = UserInfoSource()

    /**
     * Order matters here: the channel and the previous exception handler are stored first, routes
     * are registered next, then library setup and hook registration run, and the background
     * startup task is launched last, after all of that state is set.
     */
    override fun onCreate() {
        super.onCreate()
        // Start time for the total duration logged at the end of this method; route registration
        // is also timed on its own from routeStart.
        val start = System.currentTimeMillis()

        val sameName = MainApplication::class.java.name ==
                MainApplication::class.java.name
        var channelName = ""
        if (!sameName) {
            channelName += "_s"
        }
        // The same channel value is written to both SharedState.cachedName and
        // AppInfoUtil.channel, and is repeated in the final onCreate log.
        SharedState.cachedName = channelName
        AppInfoUtil.channel = channelName

        // Remember the default uncaught exception handler
        AppRuntime.application = this
        // Captured before CrashReporterInit.register runs further down, so LoggerHolder4 keeps
        // whichever handler was installed at this point rather than anything registered later in
        // this method.
        LoggerHolder4.defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

        // Launcher activity class
        AppGlobals.launcherClass = LauncherActivity::class.java

        val routeStart = System.currentTimeMillis()
        // Every registerRoute call below goes to this one router instance; the path string is the
        // lookup key, and one activity class may be registered under several paths.
        val bus = RouterCompanion.router

        // ── Navigation route registration ─────

        // Core & Home
        bus.registerRoute(DirectorMainActivity::class.java, "/main")

        // User & Auth
        bus.registerRoute(UserInfoActivity::class.java, "/user/edit")
        bus.registerRoute(UserSettingActivity::class.java, "/user/setting")
        bus.registerRoute(UserAdviceActivity::class.java, "/user/advice")
        bus.registerRoute(AboutActivity::class.java, "/user/about")
        bus.registerRoute(ProtoclActivity::class.java, "/user/protocol")
        bus.registerRoute(LoginActivity::class.java, "/user/login")
        // LoginActivity is also reachable as /user/login, so both paths open the same screen;
        // removing one mapping leaves the other working.
        bus.registerRoute(LoginActivity::class.java, "/user/msglogin")
        bus.registerRoute(UserDraftActivity::class.java, "/user/draft")
        bus.registerRoute(UserWorkActivity::class.java, "/user/work")
        bus.registerRoute(UserCenterActivity::class.java, "/user/center")
        bus.registerRoute(UserActionActivity::class.java, "/user/action")
        bus.registerRoute(CustomerServerActivity::class.java, "/user/contact")
        // Listed with the user routes but registered under /host rather than /user, so callers
        // must use this exact path.
        bus.registerRoute(HostSettingActivity::class.java, "/host/setting")

        // VIP & Payment
        bus.registerRoute(VipDetailActivity::class.java, "/user/vip/detail")
        bus.registerRoute(VipContentActivity::class.java, "/user/vip/content")
        bus.registerRoute(BindPhoneActivity::class.java, "/user/bind/phone")
        bus.registerRoute(UserTradeRecordActivity::class.java, "/user/trade/list")
        // Second path for UserTradeRecordActivity: /user/trade/list and /user/transaction both
        // resolve to the same activity.
        bus.registerRoute(UserTradeRecordActivity::class.java, "/user/transaction")
        bus.registerRoute(RecordDetailActivity::class.java, "/user/trade/record")

        // Spread & Invite
        bus.registerRoute(PeopleSpreadDashboardActivity::class.java, "/user/people/spread/dashboard")
        bus.registerRoute(PeopleSpreadListActivity::class.java, "/user/people/spread/list")

        // pegg / pidan
        bus.registerRoute(PidanTaskActivity::class.java, "/user/pidantask")
        bus.registerRoute(PidanDetailListActivity::class.java, "/user/pidandetaillist")
        bus.registerRoute(PeggRechargeActivity::class.java, "/user/pegg/recharge")

        // Recommendation
        bus.registerRoute(RecommendationManagementActivity::class.java, "/user/recommend")

        // 3D Create entry flow
        bus.registerRoute(ThreeDimenAITalkStartActivity::class.java, "/create/ai/talk/start")
        bus.registerRoute(TalkConversationActivity::class.java, "/create/ai/talk/conversation")
        bus.registerRoute(AiGenerationActivity::class.java, "/create/ai/generation")
        bus.registerRoute(NarrateConversationActivity::class.java, "/create/ai/narrate/conversation")
        bus.registerRoute(AiWriteConversationActivity::class.java, "/create/ai/write/conversation")

        // 3D material & scene
        bus.registerRoute(ThirdMaterialListActivity::class.java, "/material/third/list")
        bus.registerRoute(ThreeDimenSceneActivity::class.java, "/create/three_dimen/ai/material")

        // 3D Show pipeline
        bus.registerRoute(ThreeDimenShowActivity::class.java, "/create/three_dimen/show")
        bus.registerRoute(TwoDimenShowActivity::class.java, "/create/two_dimen/show")
        bus.registerRoute(Ai2dShowActivity::class.java, "/create/three_dimen/ai2d")

        // 3D album & pro
        bus.registerRoute(AlbumShowActivity::class.java, "/create/three_dimen/album")
        bus.registerRoute(ThreeDimenProActivity::class.java, "/create/three_dimen/album/prop")
        bus.registerRoute(Ai3dshowActivity::class.java, "/create/three_dimen/ai3d")

        // Roles
        bus.registerRoute(RoleSquareActivity::class.java, "/role/square")
        // The DIY role flow uses the /3d/diy prefix, unlike /role/square just above, so the role
        // routes don't share one prefix.
        bus.registerRoute(DiyRoleStartActivity::class.java, "/3d/diy/role/start")
        bus.registerRoute(DiyNewRoleActivity::class.java, "/3d/diy/role/new")
        bus.registerRoute(DiyRoleSuccessActivity::class.java, "/3d/diy/role/success")
        bus.registerRoute(DiyPandaSuccessActivity::class.java, "/3d/diy/success")

        // Script & Square
        bus.registerRoute(PlayScriptActivity::class.java, "/play_script")
        bus.registerRoute(MaterialSearchActivity::class.java, "/square/search")

        // Work share
        bus.registerRoute(LightWorkShareActivity::class.java, "/work/share/light")
        bus.registerRoute(OldLightWorkShareActivity::class.java, "/work/share/light/old")
        bus.registerRoute(CreateVideoActivity::class.java, "/create/video")

        // Video & Media
        bus.registerRoute(VideoDetailPlayActivity::class.java, "/video/detail")
        bus.registerRoute(VideoPlayDetailActivity::class.java, "/video/play/detail")
        bus.registerRoute(FullVideoPlayActivity::class.java, "/video/play/full")
        bus.registerRoute(BoutiquePlayerDetailActivity::class.java, "/video/play/boutique")

        // AI Skit
        bus.registerRoute(AISkitTextActivity::class.java, "/create/ai/skit_text")
        bus.registerRoute(AISkitSettingActivity::class.java, "/create/ai/skit_setting")

        // Sweep
        bus.registerRoute(SweepActivity::class.java, "/user/sweep")

        // Debug & web
        bus.registerRoute(DebugSettingActivity::class.java, "/debug/setting")
        bus.registerRoute(InnerH5WebActivity::class.java, "/inner/web")

        // Reports only the registration time in milliseconds, measured from routeStart.
        LoggerHolder5.LOGGER.info("installRouter cost time :${System.currentTimeMillis() - routeStart}")

        // Clears AppGlobals.cachedList before the library setup below; the getContext result on
        // the next line is not stored.
        AppGlobals.cachedList.clear()
        AppContextProvider.getContext()

        // Switches HttpUtil's debug flag off before any library initialization in this method.
        HttpUtil.setDEBUG(false)

        SharedState.lastTimestamp = System.currentTimeMillis()
        // This class implements DefaultFormatter, so the application itself becomes the shared
        // formatter.
        SharedState.defaultFormatter = this
        // A new JsonSerializer is installed in ServiceRegistry before PlayLibraryModule.initBasic
        // is called on the next line.
        ServiceRegistry.serializer = JsonSerializer()
        PlayLibraryModule.initBasic(AppContextProvider.getContext())
        MainRouteLauncher.logger.info("onAppCreate")

        // Register lifecycle callbacks and crash reporting
        LifecycleUtil.register(this)
        // Both registrations receive the application itself; CrashReporterInit gets it only after
        // LoggerHolder4.defaultHandler was saved above.
        CrashReporterInit.register(this)

        // Adds this application, which implements ExceptionListener, to
        // LoggerHolder4.registeredSet.
        LoggerHolder4.registeredSet.add(this)

        // Total time since start, so it includes route registration; channel_name is the value
        // computed at the top of onCreate.
        logger.info("onCreate use time :${System.currentTimeMillis() - start} ms channel_name:$channelName")

        // Final step: StartupTask(2), wrapped in a ContinuationCoroutine, is handed to
        // CoroutineLauncher with DispatcherSet.scope and the background dispatcher, after all
        // synchronous setup above.
        CoroutineLauncher.launch(
            DispatcherSet.scope,
            DispatchersHolder.background,
            ContinuationCoroutine(StartupTask(2), null, 9),
            2
        )
    }

    // Installs MultiDex unless the VM supports it natively
    override fun attachBaseContext(base: Context?) {
        // super must run first so the base context exists before getApplicationInfo is called
        // below.
        super.attachBaseContext(base)
        Log.i("MultiDex", "Installing application")
        // When the VM loads multiple dex files itself, nothing is installed and "install done" is
        // never logged.
        if (MultiDexHelper.isVmMultidexCapable) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.")
            return
        }
        try {
            // A RuntimeException here becomes null, so a context without application info skips
            // installation instead of failing startup.
            val applicationInfo: ApplicationInfo? = try {
                getApplicationInfo()
            } catch (e: RuntimeException) {
                Log.w(
                    "MultiDex",
                    "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                    e
                )
                null
            }
            // Returning here leaves MultiDex uninstalled without throwing.
            if (applicationInfo == null) {
                Log.i(
                    "MultiDex",
                    "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled."
                )
                return
            }
            // Installs from the APK at sourceDir, with dataDir as the application's data
            // directory.
            MultiDexHelper.doInstallation(this, File(applicationInfo.sourceDir), File(applicationInfo.dataDir))
        } catch (e: Exception) {
            Log.e("MultiDex", "MultiDex installation failure", e)
            throw RuntimeException("MultiDex installation failed (" + e.message + ").")
        }
        // Reached only after doInstallation returns normally.
        Log.i("MultiDex", "install done")
    }

    /**
     * Empty override: calling it has no effect.
     */
    override fun afterExecuteAppCreate() {

    }

    /**
     * Sends the throwable to UMCrash as a custom log, using "UmengException" as the text when the
     * message is null, then registers userInfoProvider as the crash callback; that registration is
     * repeated on every call.
     */
    override fun onExceptionOccur(throwable: Throwable) {
        UMCrash.generateCustomLog(throwable, throwable.message ?: "UmengException")
        UMCrash.registerUMCrashCallback(userInfoProvider)
    }

    /**
     * Android calls onTerminate only in emulated process environments, not on production devices,
     * so cleanup cannot rely on the executor shutdown below.
     */
    override fun onTerminate() {
        super.onTerminate()
        try {
            // shutdownNow interrupts running tasks and drops queued ones; any exception it throws
            // is ignored.
            AppScheduling.executor.shutdownNow()
        } catch (e: Exception) {
        }
    }

    companion object {
        /**
         * Used by onCreate for its total-time log.
         */
        private val logger: Logger = LoggerFactory.getLogger(MainApplication::class.java)

        // Installs the main route launcher unless the launcher activity has just started
        @JvmStatic
        fun ensureRouteReady() {
            // Once LauncherActivity.onCreate has set isAppJustLaunched, this call skips the
            // install.
            if (!AppGlobals.isAppJustLaunched) {
                MainRouteLauncher.install()
            }
        }
    }

    /**
     * Installs MainRouteLauncher for every activity except the exact launcherClass set in
     * onCreate. The check compares the runtime class, so a subclass of LauncherActivity would
     * still trigger installation.
     */
    fun checkAndInstall(activity: Activity) {
        if (activity.javaClass != AppGlobals.launcherClass) {
            MainRouteLauncher.install()
        }
    }
}
