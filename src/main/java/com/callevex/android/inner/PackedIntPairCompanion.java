package com.callevex.android.inner;

/**
 * Companion object of PackedIntPair; callers use no members of it.
 */
public final class PackedIntPairCompanion {
}
