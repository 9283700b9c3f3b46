package com.callevex.android.inner;

/**
 * Marker interface that adds no members beyond MarkerBase.
 */
public interface ContentMarker extends MarkerBase {
}
