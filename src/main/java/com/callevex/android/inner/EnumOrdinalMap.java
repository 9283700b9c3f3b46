/*
 * Holds an int table sized by ArrayFactoryKt.values(5), filled at class load with slot 4 set to 1
 * and all others 0.
 */
package com.callevex.android.inner;

public abstract class EnumOrdinalMap {
    public static final int[] ordinalMap;

    static {
        int[] arr = new int[ArrayFactoryKt.values(5).length];
        try {
            arr[4] = 1;
        } catch (NoSuchFieldError unused) {
        }
        ordinalMap = arr;
    }
}
