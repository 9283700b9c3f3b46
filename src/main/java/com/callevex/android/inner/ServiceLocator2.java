/*
 * Static holders for a GlideFileCache and a UrlFetcher, which stay null until assigned, plus one
 * shared FileManagers companion.
 */
package com.callevex.android.inner;

public abstract class ServiceLocator2 {
    public static GlideFileCache primary;
    public static UrlFetcher secondary;
    public static final FileManagers Companion = new FileManagers();
}
