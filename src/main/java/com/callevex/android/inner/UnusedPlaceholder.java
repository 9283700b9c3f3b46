/*
 * Final class with no fields, methods or behavior.
 */
package com.callevex.android.inner;

public final class UnusedPlaceholder {}
