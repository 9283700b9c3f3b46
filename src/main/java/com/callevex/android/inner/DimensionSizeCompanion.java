package com.callevex.android.inner;

/**
 * Companion object of DimensionSize; callers use no members of it.
 */
public final class DimensionSizeCompanion {
}
