/*
 * Memberless final class; it carries no state or behaviour and cannot be subclassed.
 */
package com.callevex.android.inner;

public final class EmptyMarker5 {
}
