/*
 * Single-method interface that exposes a held value as an Object.
 */
package com.callevex.android.inner;

public interface ValueHolder4 {
    Object getValue();
}
