/*
 * Runs one of three launcher-activity actions, selected by an integer given at construction. Kinds
 * 0 and 1 each dispatch a LauncherExitAction through AppScheduling, passing the opposite code (1
 * and 0). Any other kind tells the activity's main-route launcher that the start animation has
 * finished, and routes to the main activity if the app environment is already ready.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import com.syneren.android.page.launcher.ui.LauncherActivity;

public final class LauncherRunnable implements Runnable {
    public final int kind;
    public final LauncherActivity activity;

    public LauncherRunnable(LauncherActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                LauncherActivity.Companion launcherCompanion = LauncherActivity.Companion;
                SchedulerCompanion schedulerCompanion = AppScheduling.Companion;
                LauncherExitAction action = new LauncherExitAction(this.activity, 1);
                // The getClass call only throws if the companion is null. dispatch itself is
                // static.
                schedulerCompanion.getClass();
                AppScheduling.dispatch(action);
                return;
            case 1:
                LauncherActivity.Companion launcherCompanion2 = LauncherActivity.Companion;
                SchedulerCompanion schedulerCompanion2 = AppScheduling.Companion;
                LauncherExitAction action2 = new LauncherExitAction(this.activity, 0);
                schedulerCompanion2.getClass();
                AppScheduling.dispatch(action2);
                return;
            default:
                MainRouteLauncher delayToMainProxy = this.activity.delayToMainProxy;
                if (delayToMainProxy != null) {
                    MainRouteLauncher.logger.info("routeToMainActivityAuto onAnimationPlayEnd");
                    // The flag is recorded on every path. Routing happens here only when
                    // appEnvReady is already true.
                    delayToMainProxy.animationPlayEnd = true;
                    if (delayToMainProxy.appEnvReady) {
                        delayToMainProxy.doRouteToMainActivity();
                        return;
                    }
                    return;
                }
                // A null proxy means the lateinit field was never assigned, so this call throws.
                // The following throw null is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("delayToMainProxy");
                throw null;
        }
    }
}
