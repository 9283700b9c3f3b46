/*
 * Turns an image URL or path into an ImageSource. URLs starting with "http" are downloaded
 * synchronously through Glide to a local file. Android asset URLs keep the path relative to the
 * asset folder. Absolute paths and file: URIs resolve directly, and anything else gives an empty
 * ImageSourceLocal. A format string, taken from the text after a dot, is passed along with every
 * resolved path.
 */
package com.callevex.android.inner;

import kotlin.text.StringsKt;
import com.bumptech.glide.Glide;
import com.alnedex.android.basics.service.third.network.logger.NetworkLogger;

import java.io.File;
import java.net.URI;

public final class LocalPathResolver {
    public static ImageSource resolveLocalPath(String url) {
        try {
            String format;
            // The format is the text after the index that StringUtils2.lastIndexOf reports for
            // "."; a URL without a dot gets "img".
            if (StringUtils2.contains(url, ".", false)) {
                int lastIndexOf = StringUtils2.lastIndexOf(url, ".", 0, 6);
                format = url.substring(lastIndexOf + 1);
            } else {
                format = "img";
            }
            if (StringsKt.startsWith(url, "http", false)) {
                ImageSourceLocal imageSourceLocal = new ImageSourceLocal();
                ServiceLocator2.Companion.getClass();
                FileManagers.getFileManager();

                String targetRef;
                try {
                    // The download is bracketed by NetworkLogger start and end calls under the
                    // ImageLoadLogTag class.
                    NetworkLogger.INSTANCE.onStart(ImageLoadLogTag.class, url);

                    // submit().get() blocks the calling thread until Glide has the file or fails.
                    // A failure is logged, with an empty message when getMessage is null, and
                    // leaves targetRef null.
                    targetRef = ((File) Glide.with(AppContextProvider.getAppContext()).asFile().load(url).submit().get()).getAbsolutePath();

                    NetworkLogger.INSTANCE.onEnd(ImageLoadLogTag.class, url);
                } catch (Throwable thr) {
                    NetworkLogger networkLogger = NetworkLogger.INSTANCE;
                    String msg = thr.getMessage();
                    if (msg == null) {
                        msg = "";
                    }
                    networkLogger.onEndError(ImageLoadLogTag.class, url, msg);
                    ImageLoadLogTag.LOG.error("requestForLocalPathSync url:" + url, thr);
                    targetRef = null;
                }

                // A failed download returns null rather than an empty source.
                return targetRef == null ? null : Companion.resolvePathFromString(targetRef, format);
            }
            if (StringsKt.startsWith(url, "file:///android_asset/", false)) {
                String substring = url.substring(22);
                return new ImageSourceLocal(substring, format);
            }
            if (StringsKt.startsWith(url, "/", false)) {
                return Companion.resolvePathFromString(url, format);
            }
            if (StringsKt.startsWith(url, "file:", false)) {
                // A malformed URI throws here; like any throwable outside the download, it reaches
                // the caller unwrapped through sneakyThrow.
                String path = new File(new URI(url)).getAbsolutePath();
                Companion companion = LocalPathSource.Companion;
                companion.getClass();
                return Companion.resolvePathFromString(path, format);
            }
            return new ImageSourceLocal();
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the throw keyword only lets this path end
            // without a return value.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
