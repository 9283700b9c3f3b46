package com.callevex.android.inner;

/**
 * Companion object of ConstantsHolder6; callers use no members of it.
 */
public final class ConstantsHolder6Companion {
}
