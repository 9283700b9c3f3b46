/*
 * Declares an empty final class with no members.
 */
package com.callevex.android.inner;

public final class Placeholder15 {
}
