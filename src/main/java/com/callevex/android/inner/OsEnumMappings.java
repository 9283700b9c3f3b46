/*
 * Holds the ordinal-to-case table used by a switch over MappedEnum. The static initializer sizes
 * the array to the current number of MappedEnum constants and gives ordinals 0 through 12 the case
 * numbers 1 through 13, so ordinal 4 maps to case 5. Any slot left unwritten stays 0.
 */
package com.callevex.android.inner;

public abstract class OsEnumMappings {
    // Case labels for switches over MappedEnum, indexed by ordinal.
    public static final int[] SWITCH_MAP;

    static {
        int[] ordinalMap = new int[MappedEnum.values().length];
        try {
            // Each store has its own try, so a NoSuchFieldError from one entry does not stop the
            // others from being filled.
            ordinalMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[8] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[9] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[10] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[11] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[12] = 13;
        } catch (NoSuchFieldError e) {}
        SWITCH_MAP = ordinalMap;
    }
}
