/*
 * Marker interface with no methods; implementing it adds no behaviour.
 */
package com.callevex.android.inner;

public interface EmptyContract {
}
