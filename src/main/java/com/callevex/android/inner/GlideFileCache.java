/*
 * Fetches remote files through Glide's file target and manages local files in app-specific
 * external storage. downloadAsFile loads without blocking and reports through a listener.
 * resolveFilePath blocks until the file path is ready, and isCached asks only Glide's cache, with
 * no network fetch. downloadAsFile and resolveFilePath log a NetworkLogger start event, and
 * resolveFilePath also logs its end or its error. Local paths come from a per-instance cache
 * directory and from a user_resource folder under the Pictures external directory.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.alnedex.android.basics.service.third.network.logger.NetworkLogger;

import java.io.File;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class GlideFileCache implements EmptyMarkerFour2 {
    public static final Companion3 Companion = new Companion3();
    public static final Logger LOG = LoggerFactory.getLogger(GlideFileCache.class);

    public static final Logger NETWORK_LOG = LoggerFactory.getLogger("NetworkLogger");
    public final File cacheDir;
    public final EasingCurve pool;

    public GlideFileCache(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // Sits under the app's external Downloads directory; if getExternalFilesDir returns null,
        // File treats the folder name as a relative path.
        cacheDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "format_file_base");
        pool = new EasingCurve(29);
    }

    public static final File createUserResourceFile(GlideFileCache glideFileCache, String str) throws IOException {
        File externalFilesDir = AppContextProvider.getContext().getExternalFilesDir("Pictures");
        File file = new File(externalFilesDir, "user_resource");
        // Creates the user_resource folder the first time it is needed.
        if (!file.exists()) {
            file.mkdirs();
        }
        File file2 = new File(file, str);
        // Any earlier file with the same name is deleted first, so the caller gets a new empty
        // file.
        if (file2.exists()) {
            file2.delete();
        }
        file2.createNewFile();
        return file2;
    }

    public static final void downloadAsFile(GlideFileCache glideFileCache, String str, ObjectHolder3 callback) {
        NetworkLogger.INSTANCE.onStart(GlideFileCache.class, str);

        // submit() queues the load without blocking, and the result reaches the callback through
        // ImageLoadListener3.
        Glide.with(AppContextProvider.getContext())
                .asFile()
                .load(str)
                .listener(new ImageLoadListener3(str, 1, callback))
                .submit();
    }

    public static String resolveFilePath(String str) {
        try {
            NetworkLogger.INSTANCE.onStart(GlideFileCache.class, str);

            // get() blocks the calling thread until Glide has finished the lookup or download.
            File file = (File) Glide.with(AppContextProvider.getContext())
                    .asFile()
                    .load(str)
                    .submit()
                    .get();
            String absolutePath = file.getAbsolutePath();
            NetworkLogger.INSTANCE.onEnd(GlideFileCache.class, str);
            return absolutePath;
        } catch (Throwable th) {
            NetworkLogger networkLogger = NetworkLogger.INSTANCE;
            Class<GlideFileCache> cls = GlideFileCache.class;

            String message = th.getMessage();
            if (message == null) {
                message = "";
            }
            networkLogger.onEndError(cls, str, message);
            return null;
        }
    }

    public final File buildCacheFile(String str, String str2) {
        File file = this.cacheDir;
        // The name joins str, a dot and str2 inside cacheDir, and missing parent folders are
        // created so the caller can write to the file directly.
        File file2 = new File(file, ArrayFactoryKt.join(str, ".", str2));
        if (!file2.getParentFile().exists()) {
            file2.getParentFile().mkdirs();
        }
        return file2;
    }

    public final boolean isCached(String str) {
        try {
            RequestBuilder load = Glide.with(AppContextProvider.getContext())
                    .asFile()
                    .load(str);

            // Cache-only mode makes a miss fail the request instead of downloading, and the catch
            // turns that failure into false.
            RequestBuilder onlyRetrieveFromCache = (RequestBuilder) load.onlyRetrieveFromCache(true);

            Object obj = onlyRetrieveFromCache.submit().get();
            if (obj != null) {
                return true;
            }
            return false;
        } catch (Throwable ignored) {
            return false;
        }
    }
}
