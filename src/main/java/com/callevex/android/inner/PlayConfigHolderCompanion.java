package com.callevex.android.inner;

/**
 * Companion object of PlayConfigHolder; callers use no members of it.
 */
public final class PlayConfigHolderCompanion {
}
