package com.callevex.android.inner;

/**
 * Companion object of ConstantsHolder17; callers use no members of it.
 */
public final class ConstantsHolder17Companion {
}
