/*
 * Final class with no fields or methods; it holds no state.
 */
package com.callevex.android.inner;

public final class EmptyHolder42 {
}
