package com.callevex.android.inner;

/**
 * Companion object of StorageConstants; callers use no members of it.
 */
public final class StorageConstantsCompanion {
}
