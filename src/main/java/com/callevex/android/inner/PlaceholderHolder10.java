package com.callevex.android.inner;

/**
 * 占位
 */
public final class PlaceholderHolder10 {
}
