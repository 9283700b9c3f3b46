package com.callevex.android.inner;

/**
 * Companion object of PersistentHashMap; callers use no members of it.
 */
public final class PersistentMapCompanion {
}
