/*
 * Empty final class with no fields and no methods, only the default constructor.
 */
package com.callevex.android.inner;

public final class ReservedHolder4 {}
