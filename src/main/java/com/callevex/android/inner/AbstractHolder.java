/*
 * Holds one shared companion instance, created once when the class loads.
 */
package com.callevex.android.inner;

public abstract class AbstractHolder {
    public static final zm5 Companion = new zm5();
}
