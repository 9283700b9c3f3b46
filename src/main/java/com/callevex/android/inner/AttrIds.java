/*
 * Exposes a shared one-element int array constant holding a single fixed id.
 */
package com.callevex.android.inner;

public abstract class AttrIds {
    public static final int[] ATTRS = {2130969929};
}
