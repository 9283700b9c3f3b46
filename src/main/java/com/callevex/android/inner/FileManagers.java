package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class FileManagers {
    /**
     * Returns the registered manager. When unset, throwUninitialized is called, and if that
     * returns, throw null raises NullPointerException.
     */
    public static EmptyMarkerFour2 getFileManager() {
        DefaultFileManager fileManager = ServiceLocator2.primary;
        if (fileManager != null) {
            return fileManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fileManager");
        throw null;
    }

    public static NetworkFileManager getNetworkFileManager() {
        NetworkFileCache networkFileCache = ServiceLocator2.secondary;
        if (networkFileCache != null) {
            return networkFileCache;
        }
        Intrinsics.throwUninitializedPropertyAccessException("networkFileManager");
        throw null;
    }
}
