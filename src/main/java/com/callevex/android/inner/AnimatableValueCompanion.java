package com.callevex.android.inner;

/**
 * Companion object of AnimatableValue; callers use no members of it.
 */
public final class AnimatableValueCompanion {
}
