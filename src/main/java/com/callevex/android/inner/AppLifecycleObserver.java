/*
 * Logs each move of the app between foreground and background through the launcher's shared
 * logger. On moving to the background it ends the current process, unless the director main screen
 * has set its initialized flag.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.os.Process;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.alnedex.android.page.main.DirectorMainActivity;
import com.syneren.android.page.launcher.ui.LauncherActivity;

import org.slf4j.Logger;

public final class AppLifecycleObserver implements DefaultLifecycleObserver {
    @Override
    public final void onStart(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        LauncherActivity.Companion.getClass();
        LauncherActivity.logger.info("应用回到前台");
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        LauncherActivity.Companion.getClass();
        Logger logger = LauncherActivity.logger;
        logger.info("应用退到后台");
        DirectorMainActivity.Companion.getClass();
        if (!DirectorMainActivity.initialized) {
            logger.info("应用 杀掉进程");
            // Killing our own pid ends the app at once, so nothing after this call runs.
            Process.killProcess(Process.myPid());
        }
    }
}
