/*
 * Maps route paths to activity classes and starts them. Each go method first tells every watcher,
 * then looks up the path. Only when a class is registered does it start that activity, passing any
 * parameter as the ROUTE_PARAM string extra. An unregistered path starts nothing and reports
 * nothing beyond the watchers. Many alias methods forward to the go methods. Further helpers build
 * system intents for the app market, sharing text or a file, viewing a video and installing an
 * apk.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.alnedex.android.basics.appcompat.provider.FileProviderHolder;
import com.callevex.android.library.router.CommonRouter;
import com.callevex.android.library.router.RouteWatcher;

import java.io.File;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class RouteNavigator {

    public final Object hostCallback;
    /**
     * Holds any object; addWatcher appends RouteWatchers, and entries of other types are handed to
     * RouteInterceptor.intercept.
     */
    public final ArrayList interceptors;
    /**
     * Path to a ClassHolder with the target activity class. Insertion order is kept, and
     * registering the same path again replaces the holder.
     */
    public final LinkedHashMap routes;
    public static final Logger log;

    public static final RouteNavigatorCompanion Companion = new RouteNavigatorCompanion();

    public static void openAppMarket(Activity activity, String packageName) {
        Intent intent = new Intent("android.intent.action.VIEW").setData(new Uri.Builder().scheme("market").authority("details").appendQueryParameter("id", packageName).build()).putExtra("android.intent.extra.REFERRER", new Uri.Builder().scheme("android-app").authority(packageName).build());
        Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
        try {
            activity.startActivity(intent);
        } catch (Throwable e) {
            log.error("goAppMarket fail", e);
        }
    }

    /**
     * Calls passing an Activity bind to this static overload over the Context one, since it is
     * more specific, so this path never adds the new-task flag.
     */
    public static void shareWebLink(Activity activity, String url, String title) {
        String message = "shareWebLink " + url + " ";
        Intrinsics.checkNotNullParameter(activity, "fromActivity");
        Intrinsics.checkNotNullParameter(url, "url");
        log.info(message);
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", url);
        intent.setType("text/plain");
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * Watchers are told before the lookup, so they also see paths that have no registered route.
     */
    public final void go(Activity activity, String path) {
        String message = "go url:" + path;
        Intrinsics.checkNotNullParameter(activity, "fromActivity");
        Intrinsics.checkNotNullParameter(path, "path");
        log.info(message);
        notifyWatchers(activity, path);
        ClassHolder holder = (ClassHolder) this.routes.get(path);
        if (holder != null) {
            // Starts the target with no extras.
            Intent intent = new Intent(activity, holder.modelClass);
            activity.startActivity(intent);
        }
    }

    public final void goWithMapParams(Activity activity, String path, Map map) {
        String message = "goWithMapParams " + path + " @" + map;
        Intrinsics.checkNotNullParameter(activity, "fromActivity");
        log.info(message);
        notifyWatchers(activity, path + " @" + map);
        ClassHolder holder = (ClassHolder) this.routes.get(path);
        if (holder != null) {
            Intent intent = new Intent(activity, holder.modelClass);
            // The map is turned into a string by ServiceRegistry.serializer and sent under
            // ROUTE_PARAM, the same key goWithParams uses.
            String paramData = ServiceRegistry.serializer.toJson(map);
            Intrinsics.checkNotNullParameter(paramData, "param");
            intent.putExtra("ROUTE_PARAM", paramData);
            activity.startActivity(intent);
        }
    }

    public final void goWithParams(Activity activity, String path, String param) {
        Intrinsics.checkNotNullParameter(activity, "fromActivity");
        Intrinsics.checkNotNullParameter(param, "param");
        MiscUtils.logInfo(MiscUtils.concatAll("fromActivity: ", activity.getClass().getName(), " goWithParams ", path, " @"), param, log);
        // Watchers receive the path and parameter joined as "path @param", e.g. "/detail @42".
        notifyWatchers(activity, path + " @" + param);
        ClassHolder holder = (ClassHolder) this.routes.get(path);
        if (holder != null) {
            Intent intent = new Intent(activity, holder.modelClass);
            intent.putExtra("ROUTE_PARAM", param);
            activity.startActivity(intent);
        }
    }

    public final void goWithParamsForResult(Activity activity, String path, String param, int requestCode) {
        String message = "goWithParamsForResult " + path + " @" + param;
        Intrinsics.checkNotNullParameter(activity, "fromActivity");
        log.info(message);
        notifyWatchers(activity, path + " @" + param);
        ClassHolder holder = (ClassHolder) this.routes.get(path);
        if (holder != null) {
            Intent intent = new Intent(activity, holder.modelClass);
            intent.putExtra("ROUTE_PARAM", param);
            // The result comes back to the calling activity's onActivityResult under requestCode.
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The aliases below only forward. A path alone goes to go, a string parameter to goWithParams
     * and a map to goWithMapParams. A requestCode goes to goWithParamsForResult, and openUrl goes
     * to the static shareWebLink.
     */
    public final void navigate(Activity activity, String path) { go(activity, path); }
    public final void navigate(Activity activity, String path, String param) { goWithParams(activity, path, param); }
    public final void navigate(Activity activity, String path, Map map) { goWithMapParams(activity, path, map); }
    public final void open(Activity activity, String path) { go(activity, path); }
    public final void open(Activity activity, String path, String param) { goWithParams(activity, path, param); }
    public final void jump(Activity activity, String path) { go(activity, path); }
    public final void startPath(Activity activity, String path) { go(activity, path); }
    public final void jumpWithBundle(Activity activity, String path, String param) { goWithParams(activity, path, param); }
    public final void navigateWithExtra(Activity activity, String path, String param) { goWithParams(activity, path, param); }
    public final void navigateTo(Activity activity, String path, String param) { goWithParams(activity, path, param); }
    public final void openWithText(Activity activity, String path, String text) { goWithParams(activity, path, text); }
    public final void navigateForResult(Activity activity, String path, String param, int requestCode) { goWithParamsForResult(activity, path, param, requestCode); }
    public final void openUrl(Activity activity, String url, String title) { shareWebLink(activity, url, title); }

    /**
     * Tells every watcher of a route before the lookup. RouteInterceptor entries log it; watchers
     * added through addWatcher get onPageRoute.
     */
    private void notifyWatchers(Activity activity, String route) {
        // Watchers run in the order added, on the caller's thread. Adding one from inside
        // onPageRoute changes the list during iteration and makes ArrayList's iterator throw
        // ConcurrentModificationException.
        for (Object watcher : (ArrayList<Object>) this.interceptors) {
            if (watcher instanceof RouteWatcher) {
                ((RouteWatcher) watcher).onPageRoute(activity, route);
            } else {
                RouteInterceptor.intercept(activity, route);
            }
        }
    }

    public final void addWatcher(RouteWatcher watcher) {
        // There is no duplicate check, so a watcher added twice is told twice.
        this.interceptors.add(watcher);
    }

    /** registerRoute with the path first, as the modules call it. */
    public final void register(String path, Class cls) {
        registerRoute(cls, path);
    }

    public final CommonRouter common() {
        // Returns a new CommonRouter on every call, each wrapping this navigator.
        return new CommonRouter(this);
    }

    /**
     * Shares url as plain text through the system chooser; from a context that is no activity the
     * chooser starts in a new task.
     */
    public final void shareWebLink(Context context, String url, String title) {
        log.info("shareWebLink " + url + " ");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", url);
        intent.setType("text/plain");
        Intent chooser = Intent.createChooser(intent, null);
        if (!(context instanceof Activity)) {
            // Android requires a new task when an activity is started from a context that is not
            // an activity.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /**
     * Opens a video in the viewer the user picks. videoPath is a file path or a content/file uri
     * text; each app that can view it is granted read and write access to the uri.
     */
    public final void goViewVideo(Activity activity, String videoPath) {
        Intrinsics.checkNotNullParameter(videoPath, "path");
        log.info("goViewVideo " + videoPath + " ");
        notifyWatchers(activity, "view_video uri:".concat(videoPath));
        Uri uri = videoPath.startsWith("content:")
                ? Uri.parse(videoPath)
                : FileProviderHolder.Companion.getUriForFile(new File(videoPath.startsWith("file:") ? Uri.parse(videoPath).getPath() : videoPath));
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(uri, "video/*");
        // 3 grants read and write uri permission.
        for (ResolveInfo resolveInfo : activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
            activity.grantUriPermission(resolveInfo.activityInfo.packageName, uri, 3);
        }
        // The intent carries no grant flags, so the grants above are what let the chosen viewer
        // open the uri.
        activity.startActivity(intent);
    }

    /**
     * Sends a file uri through the system chooser; type is the major MIME type ("video", "text").
     */
    public final void share(Activity activity, Uri uri, String type, String title) {
        log.info("share " + uri + " ");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.STREAM", uri);
        intent.setType(type.concat("/*"));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Unlike shareWebLink, the title here becomes the chooser's title.
        activity.startActivity(Intent.createChooser(intent, title));
    }

    /**
     * Hands the downloaded apk (uriText, a FileProvider uri of apkPath) to the package installer.
     */
    public final void goInstall(Activity activity, String uriText, String apkPath) {
        log.info("goInstall " + apkPath + " " + uriText);
        Intent intent = new Intent("android.intent.action.VIEW");
        // The uri text is parsed as given; apkPath appears only in the log line.
        intent.setDataAndType(Uri.parse(uriText), "application/vnd.android.package-archive");
        // The installer starts in its own task and may read the uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public RouteNavigator() {
        this.routes = new LinkedHashMap<>();
        this.interceptors = new ArrayList<>();
        this.hostCallback = this;
    }

    static {
        // One logger, shared by every instance and by the static helpers.
        Logger logger = LoggerFactory.getLogger(RouteNavigator.class);
        Intrinsics.checkNotNullExpressionValue(logger, "getLogger(...)");
        log = logger;
    }

    /**
     * Takes the class first; register takes the path first and forwards here.
     */
    public final void registerRoute(Class cls, String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(cls, "cls");
        ClassHolder holder = new ClassHolder();
        holder.modelClass = cls;
        this.routes.put(name, holder);
    }
}
