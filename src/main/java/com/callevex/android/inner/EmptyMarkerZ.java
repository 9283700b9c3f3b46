/*
 * Declares an empty final class with no fields or methods.
 */
package com.callevex.android.inner;

public final class EmptyMarkerZ {}
