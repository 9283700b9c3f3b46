package com.callevex.android.inner;

/**
 * Declares no methods; implementing it only marks a type.
 */
public interface Marker11 {
}
