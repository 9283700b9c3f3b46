/*
 * Holds a zero int constant; loading the class also constructs IntHolder(0).
 */
package com.callevex.android.inner;

public abstract class Defaults7 {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new IntHolder(0);
    }
}
