/*
 * Adds no members, so all of its behavior comes from SlotTableUtils.
 */
package com.callevex.android.inner;

public final class TypefaceHolder extends SlotTableUtils {
}
