/*
 * Declares the two constants Buffer and Stream, with no fields or behavior.
 */
package com.callevex.android.inner;

public enum BufferMode {
    Buffer,
    Stream;

    BufferMode() {
    }
}
