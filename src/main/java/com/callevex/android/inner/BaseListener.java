/*
 * Marker interface that adds no members of its own to Destroyable.
 */
package com.callevex.android.inner;

public interface BaseListener extends Destroyable {
}
