package com.callevex.android.inner;

/**
 * Companion object of AudioPlayer; callers use no members of it.
 */
public final class AudioPlayerCompanion {
}
