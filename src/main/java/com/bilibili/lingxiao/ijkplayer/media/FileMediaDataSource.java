/*
 * Serves a local file to the ijk player through random-access reads. The file length is read once
 * at construction, and each read seeks only when the requested position differs from the current
 * file pointer.
 */
package com.bilibili.lingxiao.ijkplayer.media;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public class FileMediaDataSource implements IMediaDataSource {
    private long mFileSize;
    private RandomAccessFile mFile;

    public FileMediaDataSource(File file) throws IOException {
        this.mFile = new RandomAccessFile(file, "r");
        this.mFileSize = mFile.length();
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        if (mFile.getFilePointer() != position) mFile.seek(position);
        if (size == 0) return 0;
        // Returns the count of bytes read, which can be fewer than size, or -1 at end of file.
        return this.mFile.read(buffer, offset, size);
    }

    @Override
    public long getSize() throws IOException {
        return this.mFileSize;
    }

    @Override
    public void close() throws IOException {
        this.mFileSize = 0;
        this.mFile.close();
        this.mFile = null;
    }
}
