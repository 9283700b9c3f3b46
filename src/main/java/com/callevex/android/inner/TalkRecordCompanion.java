package com.callevex.android.inner;

/**
 * Companion object of TalkRecordController; callers use no members of it.
 */
public final class TalkRecordCompanion {
}
