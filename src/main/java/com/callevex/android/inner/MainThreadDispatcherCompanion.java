package com.callevex.android.inner;

/**
 * Companion object of MainThreadDispatcher; callers use no members of it.
 */
public final class MainThreadDispatcherCompanion {
}
