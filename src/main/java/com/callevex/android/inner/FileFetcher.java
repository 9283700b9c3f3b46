/*
 * Resolves a local file into a fetched result: its path becomes a disk image source on the shared
 * file system, paired with an extension-based MIME type and tagged as disk origin.
 */
package com.callevex.android.inner;

import android.webkit.MimeTypeMap;

import java.io.File;

public final class FileFetcher implements ResultProvider {
    public final File file;

    public FileFetcher(File file) {
        this.file = file;
    }

    @Override
    public final Object resolve(ba1 continuation) {
        FilePathFactory factory = FilePath.Companion;
        File file = this.file;
        FilePath source = FilePathFactory.fromFile(factory, file);
        DiskImageSource imageSource = new DiskImageSource(source, FileSystemHolder.system, null, null);

        // MimeTypeMap yields null for an unmapped extension, so the MIME type may be null.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileNames.extensionOf(file));
        return new FetchedSource(
                imageSource,
                mimeType,
                DataOrigin.DISK
        );
    }
}
