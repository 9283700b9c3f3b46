package com.callevex.android.inner;

/**
 * Companion object of rs0; callers use no members of it.
 */
public final class CharProgressionCompanion {
}
