/*
 * An empty final class with no members or behaviour of its own.
 */
package com.callevex.android.inner;

public final class EmptyStub2 {
}
