/*
 * Abstract holder that exposes one shared EmptyHolderA instance as Companion.
 */
package com.callevex.android.inner;

public abstract class Constants3 {
    public static final EmptyHolderA Companion = new EmptyHolderA();
}
