package com.callevex.android.inner;

/**
 * Marker interface with no methods.
 */
public interface PlaceholderInterface {
}
