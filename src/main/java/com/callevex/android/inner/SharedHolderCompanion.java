package com.callevex.android.inner;

/**
 * Companion object of SharedHolder; callers use no members of it.
 */
public final class SharedHolderCompanion {
}
