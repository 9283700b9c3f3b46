/*
 * Empty abstract class that declares no fields, methods or behaviour.
 */
package com.callevex.android.inner;

public abstract class AbstractPlaceholder3 {
}
