package com.callevex.android.inner;

/**
 * Companion object of TradeView; callers use no members of it.
 */
public final class TradeRecordCompanion {
}
