package com.callevex.android.inner;

/**
 * Companion object of ClassAdapter; callers use no members of it.
 */
public final class ClassAdapterCompanion {
}
