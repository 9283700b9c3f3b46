/*
 * An empty final class with no members and no behaviour.
 */
package com.callevex.android.inner;

public final class NoOpHolder3 {}
