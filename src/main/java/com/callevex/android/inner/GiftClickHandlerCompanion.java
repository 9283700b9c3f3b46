package com.callevex.android.inner;

/**
 * Companion object of GiftClickHandler; callers use no members of it.
 */
public final class GiftClickHandlerCompanion {
}
