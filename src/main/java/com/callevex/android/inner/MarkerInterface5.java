/*
 * Marker interface with no members.
 */
package com.callevex.android.inner;

public interface MarkerInterface5
{
}
