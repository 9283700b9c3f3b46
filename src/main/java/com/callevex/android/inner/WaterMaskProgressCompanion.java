package com.callevex.android.inner;

/**
 * Companion object of VideoWaterMaskProgressListener; callers use no members of it.
 */
public final class WaterMaskProgressCompanion {
}
