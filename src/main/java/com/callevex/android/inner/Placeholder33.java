/*
 * Final class with no members; it adds only a distinct type.
 */
package com.callevex.android.inner;

public final class Placeholder33 {
}
