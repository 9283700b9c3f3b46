/*
 * Unchecked AndroidRuntimeException that carries only a message, with no cause.
 */
package com.callevex.android.inner;

import android.util.AndroidRuntimeException;

public final class GlRuntimeException extends AndroidRuntimeException {
    public GlRuntimeException(String message) {
        super(message);
    }
}
