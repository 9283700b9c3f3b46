/*
 * Final subclass of ParsedEntry that adds no members of its own.
 */
package com.callevex.android.inner;

public final class PlaceholderSubclass extends ParsedEntry {
}
