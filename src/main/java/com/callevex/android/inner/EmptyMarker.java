/*
 * Declares an empty final class with no fields or behaviour.
 */
package com.callevex.android.inner;

public final class EmptyMarker {}
