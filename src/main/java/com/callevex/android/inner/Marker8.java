/*
 * Empty marker interface that declares no methods.
 */
package com.callevex.android.inner;

public interface Marker8 {
}
