/*
 * Interface with no members, so implementing it requires no methods.
 */
package com.callevex.android.inner;

public interface EmptyInterfaceFive {

}
