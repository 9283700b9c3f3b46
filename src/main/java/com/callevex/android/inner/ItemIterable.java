/*
 * Iterable subtype that adds no members of its own.
 */
package com.callevex.android.inner;

public interface ItemIterable extends Iterable {
}
