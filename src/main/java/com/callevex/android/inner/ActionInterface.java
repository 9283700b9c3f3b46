package com.callevex.android.inner;

/**
 * Marker interface; it adds no members to MarkerBase.
 */
public interface ActionInterface extends MarkerBase {
}
