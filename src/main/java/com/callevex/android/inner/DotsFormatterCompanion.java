package com.callevex.android.inner;

/**
 * Companion object of DotsFormatter; callers use no members of it.
 */
public final class DotsFormatterCompanion {
}
