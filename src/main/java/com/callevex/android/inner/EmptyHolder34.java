/*
 * Declares a final class with no members or behaviour.
 */
package com.callevex.android.inner;

public final class EmptyHolder34 {
}
