/*
 * Runs the app's one-time startup sequence and then listens for a login event. initialize
 * publishes the shared stats reporter and sets up the library module, app info and API context. It
 * measures how many characters fit across the screen, then registers services, routes, a route
 * interceptor and a background task. After that it deletes a leftover log file, installs a default
 * crash handler and binds itself to the login event, so onEvent can refresh the crash reporter's
 * user id and track a login. Most steps write into shared static holders such as SharedState,
 * LauncherState and RouterCompanion.
 */
package com.callevex.android.inner;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;

import com.alnedex.android.basics.service.app.info.AppInfoHolder;
import com.alnedex.android.basics.service.instance.InstanceContext;
import com.alnedex.android.direct.service.api.APIContext;
import com.alnedex.android.direct.service.api.params.APIParams;
import com.alnedex.android.direct.service.service.bone.animation.interactive.InteractiveBoneAnimationService;
import com.alnedex.android.direct.service.service.cache.api.APICacheService;
import com.alnedex.android.direct.service.service.user.UserService;
import com.alnedex.android.direct.service.service.user.active.UserActiveService;
import com.alnedex.android.mpl.ffmpeg.ui.FFmpegConsoleActivity;
import com.callevex.android.library.PlayLibraryModule;
import com.callevex.android.library.report.ReportAgent;
import com.callevex.android.library.util.DeviceConfig;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class AppInitializer implements EventListener {
    public final void initialize() {
        // The shared reporter is published to StatsReporterHolder before its environment info is
        // gathered and logged.
        DeviceStatsReporter reporter = SharedState.deviceStatsReporter;
        StatsReporterHolder.instance = reporter;
        LinkedHashMap appInfoMap = new LinkedHashMap();
        DeviceStatsReporter.buildEnvironmentInfo(appInfoMap);
        DeviceStatsReporter.logger.info("appInfoMap :" + appInfoMap);
        Context context = AppContextHolder.getAppContext();
        PlayLibraryModule.Companion.init(context, SharedState.cachedName);
        AppInfoHolder.Companion.install(context);
        // Any Throwable from installing the constant API parameters is swallowed, so the rest of
        // startup still runs.
        try {
            APIParams.installConstInfo();
        } catch (Throwable ignored) {
        }

        APIContext.Companion.envContext();
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        Paint textPaint = new TextPaint();
        textPaint.setTextSize(60.0F);
        // Characters that fit on one screen line, from the average width of a four-character sample
        ScreenMetrics.screenLineFullTextCount = (int) ((float) screenWidth / (textPaint.measureText("\u793a\u4f8b\u6587\u5b57") / (float) 4)) - 1;
        ScreenMetrics.logger.info("screenLineFullTextCount=" + ScreenMetrics.screenLineFullTextCount);
        DeviceConfig.newInstance(context);
        LauncherState.launchTime = System.currentTimeMillis();
        LauncherHelper.getUserService();

        // The returned cache service is discarded, so this line matters only for whatever
        // getInstance does during lookup.
        InstanceContext.get().getInstance(APICacheService.class);
        LauncherState.serviceClasses.add(InteractiveBoneAnimationService.class);
        // Requests for the "/video/process" route are handled by a RouteAction built with code 21.
        RouterCompanion.routeTable.handlers.put("/video/process", new RouteAction(21));
        CoroutineLauncher.launch(DispatcherSet.defaultScope, null, new PlayCoroutineTask(context, null, 13), 3);
        ServiceBootstrap.init();
        FileConverter.converter = new NioFileUriConverter();
        SharedState.logger.info("app launched");
        RouteNavigator router = RouterCompanion.navigator;
        RouteInterceptor interceptor = new RouteInterceptor();
        router.interceptors.add(interceptor);

        // Each entry of the one-entry map is registered with its key as the route path and its
        // value as the activity class.
        for (Map.Entry entry : (Set<Map.Entry>) MapUtils.mapOf(new Pair("/ffmpeg/console", FFmpegConsoleActivity.class)).entrySet()) {
            RouterCompanion.navigator.register((Class) entry.getValue(), (String) entry.getKey());
        }

        // A positive id for the current user is taken as a signed-in user, and only then is the
        // login-active report sent.
        if (LauncherHelper.getUserService().currentUser.getId() > 0L) {
            ReportAgent.loginActive(context);
        }

        // A log file left at this fixed app-data path is deleted on every start; if the file is
        // missing, nothing happens.
        File logFile = new File("/data/data/com.brinotia.pieces/files/logger/main.log");
        if (logFile.exists()) {
            SharedState.logger.info("clearDataLog files/logger/main.log");
            logFile.delete();
        }

        StrategyConfig.defaultFactory = new CompositionStrategy(23);
        LauncherState.serviceClasses.add(UserActiveService.class);
        // Replaces the JVM-wide default handler, which runs for uncaught exceptions on threads
        // that have no handler of their own.
        Thread.setDefaultUncaughtExceptionHandler(new UncaughtCrashHandler());
        SharedState.lifecycleDelegate.afterExecuteAppCreate();
        // This binding is what sends later login events to onEvent below.
        SessionLogRegistry.Companion.bind("USER_LOGIN_FROM_USER_OPT", this);
        // Users who are already signed in at startup get their id set on the crash reporter here.
        if (UserService.getInstance().isLoggedIn()) {
            CrashReporterInit.Companion.setUserId(String.valueOf(UserService.getInstance().currentUser.getId()));
        }

    }

    @Override
    public final void onEvent(String event, String param) {
        // Only the login event name is handled; any other event is ignored.
        if (event.equals("USER_LOGIN_FROM_USER_OPT")) {
            CrashReporterInit.Companion.setUserId(String.valueOf(UserService.getInstance().currentUser.getId()));
            ReportEventType logType = ReportEventType.LOGIN;
            LinkedHashMap logParams = new LinkedHashMap();
            // The LOGIN report is tracked with an empty parameter map, after the crash reporter's
            // user id has been updated.
            CrashReporterInit.reporter.track(logType, logParams);
        }

    }
}
