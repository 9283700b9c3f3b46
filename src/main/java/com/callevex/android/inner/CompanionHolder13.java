/*
 * Holds a single SpreadItemFactory, created once when this class initializes.
 */
package com.callevex.android.inner;

public abstract class CompanionHolder13 {
    public static final SpreadItemFactory Companion = new SpreadItemFactory();
}
