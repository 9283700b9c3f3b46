/*
 * Final class with no fields, methods or constructors beyond the default one.
 */
package com.callevex.android.inner;

public final class ReservedHolder2 {}
