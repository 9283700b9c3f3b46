package com.callevex.android.inner;

/**
 * Companion object of DpOffset; callers use no members of it.
 */
public final class DpOffsetCompanion {
}
