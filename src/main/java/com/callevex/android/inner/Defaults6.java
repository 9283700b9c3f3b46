/*
 * Holds a shared INSTANCE; the class declares no other members.
 */
package com.callevex.android.inner;

public final class Defaults6 {
    public static final Defaults6 INSTANCE = new Defaults6();
}
