package com.callevex.android.inner;

/**
 * Companion object of ConstantsHolder; callers use no members of it.
 */
public final class ConstantsHolderCompanion {
}
