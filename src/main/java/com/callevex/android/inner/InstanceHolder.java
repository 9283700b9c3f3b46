/*
 * Holds one shared instance in INSTANCE; the class declares no other fields or methods.
 */
package com.callevex.android.inner;

public final class InstanceHolder {
    public static final InstanceHolder INSTANCE = new InstanceHolder();

}
