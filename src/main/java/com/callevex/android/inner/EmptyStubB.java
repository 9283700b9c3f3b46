package com.callevex.android.inner;

/**
 * 占位类 B
 */
public final class EmptyStubB {
}
