/*
 * Declares no members, so implementing it adds a type to check for but no behavior.
 */
package com.callevex.android.inner;

public interface Marker12 {
}
