package com.callevex.android.inner;

/**
 * Companion object of LoggingBase; callers use no members of it.
 */
public final class LoggingBaseCompanion {
}
