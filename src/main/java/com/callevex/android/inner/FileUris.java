package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;

import java.io.File;

public final class FileUris {
    /**
     * Checks that file is not null, then delegates to the app's FileProviderHolder.
     */
    public static Uri toUri(File file) {
        Intrinsics.checkNotNullParameter(file, "file");
        return com.alnedex.android.basics.appcompat.provider.FileProviderHolder.Companion.getUriForFile(file);
    }
}
