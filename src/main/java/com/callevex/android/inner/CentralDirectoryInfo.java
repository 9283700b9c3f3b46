package com.callevex.android.inner;

/**
 * Where a zip file's central directory lies: its offset from the start of the file and its size,
 * both read from the End Of Central Directory record.
 */
public final class CentralDirectoryInfo {
    public long offset;
    public long size;

    public CentralDirectoryInfo(int unused) {
    }
}
