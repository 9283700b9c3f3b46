/*
 * Declares an empty interface with no methods to implement.
 */
package com.callevex.android.inner;

public interface Marker18 
{
}
