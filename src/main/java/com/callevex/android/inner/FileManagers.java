package com.callevex.android.inner;

import com.callevex.android.file.manager.FileManagerHolder;
import com.callevex.android.file.manager.IFileManager;
public final class FileManagers {
    /**
     * Returns the manager registered in FileManagerHolder; unset, it throws
     * UninitializedPropertyAccessException.
     */
    public static IFileManager getFileManager() {
        return FileManagerHolder.Companion.getFileManager();
    }

    /**
     * The app registers a UrlFetcher as its network file manager (PlayLibraryModule).
     */
    public static UrlFetcher getNetworkFileManager() {
        return (UrlFetcher) FileManagerHolder.Companion.getNetworkFileManager();
    }
}
