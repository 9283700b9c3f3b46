package com.callevex.android.inner;

/**
 * Companion object of LoggerHolder; callers use no members of it.
 */
public final class FileCopyCompanion {
}
