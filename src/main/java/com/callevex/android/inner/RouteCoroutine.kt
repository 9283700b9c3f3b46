package com.callevex.android.inner

import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.direct.service.service.ServiceContext
import com.syneren.android.page.launcher.task.LauncherTaskForApplication
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The launcher's environment preparation, run off the main thread. Variant 0 (cold start) runs
 * the application tasks first; variant 1 (relaunch) only starts the launcher services. Then, on
 * the main thread, the environment counts as ready and the launcher routes to main: at once when
 * the image animation has ended, else after the rest of the 800 ms start wait.
 */
class RouteCoroutine(
    private val launcher: MainRouteLauncher,
    private val completion: Continuation<*>?,
    private val variant: Int
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        if (variant == 0) {
            LauncherTaskForApplication.onAppCreate()
        }
        ServiceContext.onLauncherStart()
        ThreadUtil.runOnUi {
            launcher.appEnvReady = true
            MainRouteLauncher.logger.info("prepareAppEnv done")
            if (launcher.animationPlayEnd) {
                launcher.routeIfAnimationEnded()
            } else {
                MainRouteLauncher.checkAndRouteToMainActivityAuto(launcher)
            }
        }
        return Unit
    }
}
