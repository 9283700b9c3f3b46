/*
 * Declares an empty final class that holds no state and defines no behaviour.
 */
package com.callevex.android.inner;

public final class Placeholder7 {}
