/*
 * An empty final subclass of TagIterator adding no members of its own.
 */
package com.callevex.android.inner;

public final class SimpleHostView extends TagIterator {
}
