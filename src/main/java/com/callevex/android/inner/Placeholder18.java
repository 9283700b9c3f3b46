/*
 * Empty final class with no fields or methods; it cannot be subclassed.
 */
package com.callevex.android.inner;

public final class Placeholder18 {
}
