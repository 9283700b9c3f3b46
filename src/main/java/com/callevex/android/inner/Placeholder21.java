package com.callevex.android.inner;

/**
 * Companion object of PropCategory; callers use no members of it.
 */
public final class Placeholder21 {
}
