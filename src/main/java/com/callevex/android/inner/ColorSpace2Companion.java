package com.callevex.android.inner;

/**
 * Companion object of ColorSpace2; callers use no members of it.
 */
public final class ColorSpace2Companion {
}
