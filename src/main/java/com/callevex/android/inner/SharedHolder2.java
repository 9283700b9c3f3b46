/*
 * Holds one eagerly created instance of this memberless class.
 */
package com.callevex.android.inner;

public final class SharedHolder2 {
    public static final SharedHolder2 INSTANCE = new SharedHolder2();
}
