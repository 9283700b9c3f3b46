/*
 * Collects static helpers for image loading: quietly closing a Closeable, finding a MIME type for
 * a url, recognising file uris that point into android_asset, and turning a size value into a
 * pixel dimension. Static fields hold an empty header set and the bitmap configs used elsewhere.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.Closeable;
import java.util.ArrayList;

public abstract class ImageUtils {
    public static final Bitmap.Config hardwareConfig;
    public static final tw2 emptyHeaders;
    public static final Bitmap.Config[] supportedConfigs;

    static {
        // The list only reserves capacity and is never filled, so tw2 receives a zero-length
        // array.
        ArrayList arrayList = new ArrayList(20);
        emptyHeaders = new tw2((String[]) arrayList.toArray(new String[0]));
        supportedConfigs = new Bitmap.Config[]{Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16};
        // Bitmap.Config.HARDWARE exists only from API level 26.
        hardwareConfig = Bitmap.Config.HARDWARE;
    }

    /**
     * Runtime exceptions are rethrown and checked ones such as IOException are dropped; a null
     * closeable throws NullPointerException, which is rethrown.
     */
    public static final void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception unused) {
        }
    }

    // Looks up the MIME type from the file extension of the given url.
    public static final String getMimeType(MimeTypeMap mimeTypeMap, String str) {
        // A null url returns null without consulting the MimeTypeMap.
        if (str != null && !StringUtils2.H0(str)) {
            String str2 = StringUtils2.Z0(StringUtils2.Z0(str, '#'), '?');
            return mimeTypeMap.getMimeTypeFromExtension(StringUtils2.W0('.', StringUtils2.W0('/', str2, str2), ""));
        }
        return null;
    }

    public static final boolean isAndroidAssetUri(Uri uri) {
        // The scheme must be "file"; any other scheme returns false before the path segments are
        // examined.
        if (!Intrinsics.areEqual(uri.getScheme(), "file") || !Intrinsics.areEqual((String) CollectionsUtilsKt.T0(uri.getPathSegments()), "android_asset")) {
            return false;
        }
        return true;
    }

    /**
     * A qq1 content supplies its own e value; otherwise ordinal 0 gives Integer.MIN_VALUE, ordinal
     * 1 gives Integer.MAX_VALUE, and any other ordinal throws WhenBranchException.
     */
    public static final int resolveDimension(LuckDrawContent luckDrawContent, of6 of6) {
        if (luckDrawContent instanceof qq1) {
            return ((qq1) luckDrawContent).e;
        }
        int ordinal = of6.ordinal();
        if (ordinal == 0) {
            return Integer.MIN_VALUE;
        }
        if (ordinal == 1) {
            return Integer.MAX_VALUE;
        }
        throw new WhenBranchException(0);
    }
}
