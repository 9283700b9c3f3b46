package com.callevex.android.inner;

/**
 * Companion object of InputSource; callers use no members of it.
 */
public final class InputSourceCompanion {
}
