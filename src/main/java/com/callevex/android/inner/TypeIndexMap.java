/*
 * Fills a table from enum ordinal to case number once, when the class loads.
 */
package com.callevex.android.inner;

public abstract class TypeIndexMap {

    /**
     * Switch mapping from enum ordinals to case numbers.
     */
    public static final int[] indexMap;

    static {
        // The value count from ArrayFactoryKt.values(28) must exceed 16; ordinals 11 to 16 get
        // cases 4, 1, 5, 6, 3 and 2, and every other slot stays 0.
        int[] mapping = new int[ArrayFactoryKt.values(28).length];

        try {
            mapping[12] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            mapping[16] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            mapping[15] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            mapping[11] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            mapping[13] = 5;
        } catch (NoSuchFieldError e) {
        }

        try {
            mapping[14] = 6;
        } catch (NoSuchFieldError e) {
        }

        indexMap = mapping;
    }
}
