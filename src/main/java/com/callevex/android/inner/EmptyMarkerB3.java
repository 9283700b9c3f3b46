/*
 * Declares an empty final class; it has no fields, constructors or methods.
 */
package com.callevex.android.inner;

public final class EmptyMarkerB3 {
}
