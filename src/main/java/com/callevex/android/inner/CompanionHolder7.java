/*
 * Holds one shared EmptyMarker24 instance in the static Companion field.
 */
package com.callevex.android.inner;

public abstract class CompanionHolder7 {

    public static final EmptyMarker24 Companion = new EmptyMarker24();
}
