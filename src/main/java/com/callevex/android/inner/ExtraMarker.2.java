package com.callevex.android.inner;

/**
 * Marker type with no methods.
 */
public interface ExtraMarker {
}
