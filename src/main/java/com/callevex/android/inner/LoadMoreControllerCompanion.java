package com.callevex.android.inner;

/**
 * Companion object of LoadMoreController; callers use no members of it.
 */
public final class LoadMoreControllerCompanion {
}
