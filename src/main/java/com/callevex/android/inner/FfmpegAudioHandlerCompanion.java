package com.callevex.android.inner;

/**
 * Companion object of FfmpegAudioHandler; callers use no members of it.
 */
public final class FfmpegAudioHandlerCompanion {
}
