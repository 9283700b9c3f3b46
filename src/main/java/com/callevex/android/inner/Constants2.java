/*
 * Holds only a shared Placeholder1 companion; the abstract class declares nothing else.
 */
package com.callevex.android.inner;

public abstract class Constants2 {
    public static final Placeholder1 Companion = new Placeholder1();
}
