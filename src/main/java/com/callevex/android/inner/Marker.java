/*
 * Declares no members, so implementing it adds no behavior.
 */
package com.callevex.android.inner;

public interface Marker {}
