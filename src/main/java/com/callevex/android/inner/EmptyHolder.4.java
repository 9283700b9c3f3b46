package com.callevex.android.inner;

/**
 * Has no fields or methods; instances carry no state at all.
 */
public final class EmptyHolder {
}
