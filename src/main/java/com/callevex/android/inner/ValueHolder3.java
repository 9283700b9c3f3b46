/*
 * Mutable holder for one Marker12 value, which starts out null.
 */
package com.callevex.android.inner;

public final class ValueHolder3 {

    public Marker12 value;

}
