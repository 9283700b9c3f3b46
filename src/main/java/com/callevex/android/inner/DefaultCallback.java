/*
 * A StateListener2 implementation that declares no fields or methods itself.
 */
package com.callevex.android.inner;

public final class DefaultCallback implements StateListener2 {
}
