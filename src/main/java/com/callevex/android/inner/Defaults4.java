/*
 * Holds one shared IntState constructed with zero, for use as a default.
 */
package com.callevex.android.inner;

public abstract class Defaults4 {

    public static final IntState DEFAULT = new IntState(0);
}
