package com.callevex.android.inner;

/**
 * Companion object of LoggerHolder2; callers use no members of it.
 */
public final class LoggerHolder2Companion {
}
