package com.callevex.android.inner;

/**
 * Companion object of EnumValuesSerial; callers use no members of it.
 */
public final class EnumValuesSerialCompanion {
}
