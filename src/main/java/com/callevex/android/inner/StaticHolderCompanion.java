package com.callevex.android.inner;

/**
 * Companion object of StaticHolder; callers use no members of it.
 */
public final class StaticHolderCompanion {
}
