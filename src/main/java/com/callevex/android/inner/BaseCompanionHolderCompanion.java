package com.callevex.android.inner;

/**
 * Companion object of BaseCompanionHolder; callers use no members of it.
 */
public final class BaseCompanionHolderCompanion {
}
