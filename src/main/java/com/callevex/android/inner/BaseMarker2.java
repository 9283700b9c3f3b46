/*
 * Empty abstract base type with no fields or methods.
 */
package com.callevex.android.inner;

public abstract class BaseMarker2 {
}
