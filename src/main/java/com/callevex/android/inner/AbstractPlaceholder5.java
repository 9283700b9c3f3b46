/*
 * Abstract class that declares no fields or methods of its own.
 */
package com.callevex.android.inner;

public abstract class AbstractPlaceholder5 {
}
