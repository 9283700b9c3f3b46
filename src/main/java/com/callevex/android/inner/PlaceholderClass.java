/*
 * Empty final class with no members or behavior of its own.
 */
package com.callevex.android.inner;

public final class PlaceholderClass {}
