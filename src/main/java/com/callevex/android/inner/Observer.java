/*
 * Declares an empty interface; implementers have no methods to provide.
 */
package com.callevex.android.inner;

public interface Observer {}
