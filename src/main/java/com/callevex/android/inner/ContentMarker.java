package com.callevex.android.inner;

import kotlin.Function;
/**
 * Marker interface that adds no members beyond Function.
 */
public interface ContentMarker extends Function {
}
