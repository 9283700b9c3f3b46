package com.callevex.android.inner;

/**
 * Companion object of StaticConstants; callers use no members of it.
 */
public final class StaticConstantsCompanion {
}
