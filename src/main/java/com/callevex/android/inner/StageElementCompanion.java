package com.callevex.android.inner;

/**
 * Companion object of StageElement; callers use no members of it.
 */
public final class StageElementCompanion {
}
