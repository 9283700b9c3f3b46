/*
 * Member-less final class; only its type and default constructor exist.
 */
package com.callevex.android.inner;

public final class EntryCompanion {}
