/*
 * Final class that declares no fields or methods.
 */
package com.callevex.android.inner;

public final class EmptyHolder17 {
}
