/*
 * Marker interface that extends Cloneable and declares no methods of its own.
 */
package com.callevex.android.inner;

public interface Copyable extends Cloneable {
}
