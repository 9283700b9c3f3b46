/*
 * Provides one shared Options instance whose update field is preset to -1.
 */
package com.callevex.android.inner;

public abstract class SentinelHolder{

    public static final Options emptyOptions;

    static {
        Options values = new Options();
        values.update = -1;
        emptyOptions = values;
    }

}
