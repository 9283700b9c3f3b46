package com.callevex.android.inner;

/**
 * Declares no members.
 */
public interface MarkerInterface {
}
