package com.callevex.android.inner;

/**
 * Companion object of PendingIntentRequest; callers use no members of it.
 */
public final class PendingIntentRequestCompanion {
}
