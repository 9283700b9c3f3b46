/*
 * Empty marker interface with no members; implementers gain no behaviour.
 */
package com.callevex.android.inner;

public interface Marker6 {
}
