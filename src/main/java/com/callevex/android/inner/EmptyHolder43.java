/*
 * Final class declaring no fields, methods or constructors.
 */
package com.callevex.android.inner;

public final class EmptyHolder43 {}
