package com.callevex.android.inner;

/**
 * Companion object of FfmpegVideoHandleSession; callers use no members of it.
 */
public final class FfmpegVideoHandleCompanion {
}
