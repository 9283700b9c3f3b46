package com.callevex.android.inner;

/**
 * Companion object of ConstraintsHolder; callers use no members of it.
 */
public final class ConstraintsHolderCompanion {
}
