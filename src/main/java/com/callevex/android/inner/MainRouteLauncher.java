package com.callevex.android.inner;

import android.app.Activity;
import android.os.Handler;

import com.alnedex.android.basics.service.third.json.JsonMapUtil;
import com.alnedex.android.page.main.DirectorMainActivity;
import com.syneren.android.page.launcher.ui.LauncherActivity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Sends the launcher activity to the main page at most once, with routed blocking later launches.
 */
public final class MainRouteLauncher {
    public final LauncherActivity activity;
    public static final StartupTimeRecorder Companion = new StartupTimeRecorder();
    public static final Logger logger = LoggerFactory.getLogger(MainRouteLauncher.class);
    /**
     * Zero or below, including the default -1, makes checkAndRouteToMainActivityAuto do nothing.
     */
    public static long routeDelayMillis = -1;
    public final Handler handler;
    /**
     * These flags are volatile so a value written on one thread is seen on the handler's thread.
     */
    public volatile boolean routed;
    public volatile boolean animationPlayEnd;
    public volatile boolean appEnvReady;
    /**
     * Cleared when the launcher activity is destroyed; nothing here reads it.
     */
    public volatile boolean active = true;

    /**
     * Records the start time once (see StartupTimeRecorder).
     */
    public static void install() {
        Companion.recordStartup();
    }

    public MainRouteLauncher(LauncherActivity launcherActivity, Handler handler) {
        this.activity = launcherActivity;
        this.handler = handler;
    }

    public static final void checkAndRouteToMainActivityAuto(MainRouteLauncher launcher) {
        Handler handler = launcher.handler;
        if (routeDelayMillis > 0L) {
            long currentTimeMillis = System.currentTimeMillis();
            // Remaining part of the 800 ms wait since the recorded start time
            long leftTime = 800 - (currentTimeMillis - routeDelayMillis);
            String message = "checkAndRouteToMainActivityAuto leftTime:" + leftTime;
            Logger log = logger;
            log.info(message);
            // Once time is up, routing is posted to the handler without delay instead of running
            // inline.
            if (leftTime <= 0.0F) {
                handler.post(new RouteRunnable(launcher, 0));
                log.info("routeToMainActivityAuto now");
                return;
            }
            // The wait is capped at 2000 ms even when the recorded start lies ahead of now.
            long delay = Math.min(leftTime, 2000L);
            handler.postDelayed(new RouteRunnable(launcher, 1), delay);
            log.info("routeToMainActivityAuto delay " + delay);
        }
    }

    public final void doRouteToMainActivity() {
        Logger log = logger;
        log.info("routeToMainActivityAuto doRouteToMainActivity 1");
        // Only the first call routes. Later calls only log.
        if (!routed) {
            routed = true;
            log.info("routeToMainActivityAuto doRouteToMainActivity 2");
            Activity current = this.activity;
            String param = JsonMapUtil.Companion.jsonMapOf(new kotlin.Pair("novice_guide", Boolean.FALSE));
            // Opens /main and finishes the launcher (DelayToMainProxy's named form of these steps).
            DirectorMainActivity.goToMain(current, param);
            // A deep link that reached the launcher (the main page was not up) opens its route over the main page.
            LaunchIntentHandler.open(current, current.getIntent());
        }
    }

    /**
     * Only animationPlayEnd gates routing. appEnvReady is logged but never checked.
     */
    public final void routeIfAnimationEnded() {
        logger.info("routeToMainActivityAuto  animationPlayEnd:" + animationPlayEnd + ", appEnvReady:" + appEnvReady);
        if (animationPlayEnd) {
            doRouteToMainActivity();
        }
    }

}
