/*
 * Holds one shared InstanceHolder2 and a companion object as static fields.
 */
package com.callevex.android.inner;

public final class InstanceHolder2 {

    public static final InstanceHolderCompanion Companion = new InstanceHolderCompanion();

    public static final InstanceHolder2 instance = new InstanceHolder2();

}
