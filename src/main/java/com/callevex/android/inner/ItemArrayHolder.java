package com.callevex.android.inner;

/**
 * Pairs a TempVectorPool array with an int size; they start as null and zero.
 */
public final class ItemArrayHolder {
    public int size;
    public TempVectorPool[] items;
}
