package com.callevex.android.inner;

/**
 * Companion object of InstanceHolder2; callers use no members of it.
 */
public final class InstanceHolderCompanion {
}
