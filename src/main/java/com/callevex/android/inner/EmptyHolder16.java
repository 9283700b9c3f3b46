/*
 * Final class with no fields, constructors or methods declared.
 */
package com.callevex.android.inner;

public final class EmptyHolder16 {
}
