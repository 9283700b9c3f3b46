package com.callevex.android.inner;

/**
 * Declares no members. It can be named as a type but holds no state.
 */
public final class EmptyHolder {
}
