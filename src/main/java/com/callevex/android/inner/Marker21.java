package com.callevex.android.inner;

/**
 * Empty marker interface; implementing it adds no methods or behaviour.
 */
public interface Marker21 {
}
