/*
 * Implements ResultCallback while declaring no members, so nothing is overridden.
 */
package com.callevex.android.inner;

public final class EmptyCallback implements ResultCallback {
}
