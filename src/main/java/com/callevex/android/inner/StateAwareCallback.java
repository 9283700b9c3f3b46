/*
 * Declares no members of its own beyond those inherited from Marker7.
 */
package com.callevex.android.inner;

public interface StateAwareCallback extends Marker7 {
}
