/*
 * Holds a kg2 companion and one SharedInstances instance, both created when the class loads.
 */
package com.callevex.android.inner;

public final class SharedInstances {
    public static final kg2 Companion = new kg2();
    public static final SharedInstances instance = new SharedInstances();
}
