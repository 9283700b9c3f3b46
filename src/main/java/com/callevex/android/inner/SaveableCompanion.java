package com.callevex.android.inner;

/**
 * Companion object of SaveableStateHolder; callers use no members of it.
 */
public final class SaveableCompanion {
}
