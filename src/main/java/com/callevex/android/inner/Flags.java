/*
 * Holds two process-wide atomic flags, ready and paused, both starting false.
 */
package com.callevex.android.inner;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class Flags {
    public static final AtomicBoolean ready = new AtomicBoolean(false);
    public static final AtomicBoolean paused = new AtomicBoolean(false);
}
