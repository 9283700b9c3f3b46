package com.callevex.android.inner;

/**
 * Companion object of FrameDispatcher; callers use no members of it.
 */
public final class FrameDispatcherCompanion {
}
