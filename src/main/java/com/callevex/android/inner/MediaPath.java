/*
 * Static helpers that build a MediaPath from a uri and a path, and that take the part of a MIME
 * string after its last slash.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class MediaPath extends MediaPathBase {
    public static final UriCompanion Companion = new UriCompanion();

    public static final MediaPath create(String uri, String path, String extra) {
        Companion.getClass();
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(path, "path");
        MediaPath mediaPath = new MediaPath();
        mediaPath.uri = "";
        mediaPath.path = "";
        mediaPath.uri = uri;
        mediaPath.path = path;
        return mediaPath;
    }

    /**
     * Example: "image/jpeg" gives "jpeg". A string with no slash comes back unchanged, and a
     * trailing slash yields an empty string.
     */
    public static final String extractSubtype(String mime) {
        Companion.getClass();
        Intrinsics.checkNotNullParameter(mime, "mime");
        if (StringUtils2.contains(mime, "/", false)) {
            return mime.substring(StringUtils2.lastIndexOf(mime, "/", 0, 6) + 1);
        }
        return mime;
    }
}
