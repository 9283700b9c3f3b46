/*
 * Declares an empty abstract type with no fields or methods.
 */
package com.callevex.android.inner;

public abstract class BaseHolder2 {}
