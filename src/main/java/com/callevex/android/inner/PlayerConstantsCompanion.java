package com.callevex.android.inner;

/**
 * Companion object of PlayerConstants; callers use no members of it.
 */
public final class PlayerConstantsCompanion {
}
