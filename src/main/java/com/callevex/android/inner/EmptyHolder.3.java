package com.callevex.android.inner;

/**
 * Has no fields or methods beyond the implicit default constructor.
 */
public final class EmptyHolder {
}
