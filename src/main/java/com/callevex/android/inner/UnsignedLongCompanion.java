package com.callevex.android.inner;

/**
 * Companion object of UnsignedLong; callers use no members of it.
 */
public final class UnsignedLongCompanion {
}
