/*
 * Empty marker interface with no methods.
 */
package com.callevex.android.inner;

public interface MarkerInterface2 {
}
