package com.callevex.android.inner;

/**
 * Companion object of CallbackPair; callers use no members of it.
 */
public final class CallbackPairCompanion {
}
