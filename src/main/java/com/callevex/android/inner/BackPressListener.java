/*
 * Single-method callback contract for a back press, returning a boolean result.
 */
package com.callevex.android.inner;

public interface BackPressListener {
    boolean onBackPress();
}
