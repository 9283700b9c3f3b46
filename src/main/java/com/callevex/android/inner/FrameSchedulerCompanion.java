package com.callevex.android.inner;

/**
 * Companion object of FrameScheduler; callers use no members of it.
 */
public final class FrameSchedulerCompanion {
}
