package com.callevex.android.inner;

/**
 * Companion object of LinearAnalogHolder; callers use no members of it.
 */
public final class LinearAnalogHolderCompanion {
}
