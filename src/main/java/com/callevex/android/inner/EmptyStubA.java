package com.callevex.android.inner;

/**
 * 占位类 A
 */
public final class EmptyStubA {
}
