/*
 * Merges the rl3 and yn2 interfaces into one type, adding nothing.
 */
package com.callevex.android.inner;

public interface GridItemScope extends rl3, yn2 {}
