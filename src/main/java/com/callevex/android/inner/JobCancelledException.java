/*
 * A CancellationException carrying an int code and the FloatSource job it applies to.
 */
package com.callevex.android.inner;

import java.util.concurrent.CancellationException;

public final class JobCancelledException extends CancellationException {
    public final int code;
    public final FloatSource job;

    public JobCancelledException(int i, FloatSource floatSource) {
        this.code = i;
        this.job = floatSource;
    }
}
