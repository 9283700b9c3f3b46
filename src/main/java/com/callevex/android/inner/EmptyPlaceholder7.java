/*
 * Declares a final class with no fields, methods or behaviour.
 */
package com.callevex.android.inner;

public final class EmptyPlaceholder7 {}
