package com.callevex.android.inner;

/**
 * Declares nothing beyond what MarkerBase declares.
 */
public interface ExtendedMarker extends MarkerBase {
}
