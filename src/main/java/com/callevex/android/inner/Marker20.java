package com.callevex.android.inner;

/**
 * Empty interface carrying no members, used only as a type.
 */
public interface Marker20 {

}
