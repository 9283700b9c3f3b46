package com.callevex.android.inner;

/**
 * Declares no members beyond the implicit default constructor.
 */
public final class Placeholder {
}
