/*
 * Holds one process-wide AtomicBoolean, starting false, that any caller can read or flip
 * atomically.
 */
package com.callevex.android.inner;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class RunningFlag {
    public static final AtomicBoolean flag = new AtomicBoolean(false);
}
