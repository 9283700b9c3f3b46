/*
 * Declares an empty marker interface with no members.
 */
package com.callevex.android.inner;

public interface EmptyMarker20 {
}
