/*
 * Holds one shared instance of a class that has no state or behavior.
 */
package com.callevex.android.inner;

public final class DefaultHolder {

    public static final DefaultHolder INSTANCE = new DefaultHolder();

}
