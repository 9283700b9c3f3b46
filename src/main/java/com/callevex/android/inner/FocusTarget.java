package com.callevex.android.inner;

/**
 * This marker interface adds no members to MarkerBase.
 */
public interface FocusTarget extends MarkerBase {
}
