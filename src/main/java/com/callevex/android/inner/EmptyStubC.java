package com.callevex.android.inner;

/**
 * 占位类 C
 */
public final class EmptyStubC {
}
