package com.callevex.android.inner;

/**
 * Companion object of ChildContainerElement; callers use no members of it.
 */
public final class ChildContainerCompanion {
}
