/*
 * Declares EventSink, a marker interface with no members to implement.
 */
package com.callevex.android.inner;

public interface EventSink {
}
