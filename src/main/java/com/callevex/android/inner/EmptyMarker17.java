/*
 * Declares an empty final class that carries no state or behaviour.
 */
package com.callevex.android.inner;

public final class EmptyMarker17 {
}
