/*
 * Holds one shared constant list of five short string keys.
 */
package com.callevex.android.inner;

public abstract class ShapeKeys {

    public static final StringList keys = StringList.of("nm", "p", "s", "r", "hd");
}
