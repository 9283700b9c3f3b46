/*
 * Declares no members, so implementing it only tags a type.
 */
package com.callevex.android.inner;

public interface EmptyMarker28 {
}
