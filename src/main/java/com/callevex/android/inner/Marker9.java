package com.callevex.android.inner;

/**
 * Declares no methods, so any class can implement it with no code.
 */
public interface Marker9 {
}
