/*
 * Empty interface: types implementing it gain no methods or obligations.
 */
package com.callevex.android.inner;

public interface PlayMarkerInterfaceTwo {
}
