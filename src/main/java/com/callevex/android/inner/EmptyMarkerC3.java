/*
 * An empty final class with no state and no behaviour of its own.
 */
package com.callevex.android.inner;

public final class EmptyMarkerC3 {
}
