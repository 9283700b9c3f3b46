/*
 * Declares no members, so implementing it adds no methods or behavior.
 */
package com.callevex.android.inner;

public interface ReservedMarker2 {}
