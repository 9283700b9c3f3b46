/*
 * An empty interface that declares no methods and extends nothing.
 */
package com.callevex.android.inner;

public interface MarkerInterface9 {
}
