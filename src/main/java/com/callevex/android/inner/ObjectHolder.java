/*
 * Abstract holder exposing one shared ObjectHolderCompanion instance as Companion.
 */
package com.callevex.android.inner;

public abstract class ObjectHolder {

    public static final ObjectHolderCompanion Companion =
            new ObjectHolderCompanion();
}
