/*
 * Empty abstract class with no members; it cannot be instantiated directly.
 */
package com.callevex.android.inner;

public abstract class Placeholder36 {
}
