package com.callevex.android.inner;

/**
 * Companion object of ObservableFlag; callers use no members of it.
 */
public final class ObservableFlagCompanion {
}
