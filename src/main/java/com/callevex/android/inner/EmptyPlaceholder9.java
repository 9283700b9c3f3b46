/*
 * Declares an empty final class that holds no state or behavior.
 */
package com.callevex.android.inner;

public final class EmptyPlaceholder9 {
}
