package com.callevex.android.inner;

import com.alnedex.android.direct.service.service.ServiceContext;
import com.syneren.android.page.launcher.task.LauncherTaskForApplication;

public final class StartupTimeRecorder {
    public StartupTimeRecorder() {
        super();
    }



    public final synchronized void recordStartup() {
        long routeDelayMillis = MainRouteLauncher.routeDelayMillis;
        // True only when routeDelayMillis is exactly -1. Since it is overwritten just below, the
        // time is recorded and the tasks run at most once, and synchronized stops two callers
        // from both passing.
        if (routeDelayMillis <= 0L && routeDelayMillis == -1L) {
            MainRouteLauncher.routeDelayMillis = System.currentTimeMillis();
            // Runs the application tasks, then starts the launcher services, before returning.
            LauncherTaskForApplication.Companion.onAppCreate();
            ServiceContext.Companion.onLauncherStart();
        }
    }
}
