/*
 * Declares a final class with no fields or methods beyond the default constructor.
 */
package com.callevex.android.inner;

public final class EmptyObjectHolder {}
