package com.callevex.android.inner;

/**
 * Companion object of LoggerHolder5; callers use no members of it.
 */
public final class LoggerHolder5Companion {
}
