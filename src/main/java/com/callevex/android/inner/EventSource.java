/*
 * Merges the wo6 and qf2 interfaces into one type without adding members.
 */
package com.callevex.android.inner;

public interface EventSource extends wo6, qf2 {
}
