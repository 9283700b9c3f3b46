/*
 * An interface with no members, so implementing it adds no methods.
 */
package com.callevex.android.inner;

public interface Marker7
{
}
