/*
 * Closeable source that reads into a Buffer2 sink and reports its Timeout.
 */
package com.callevex.android.inner;

import java.io.Closeable;

public interface Source extends Closeable {
    public abstract long read(Buffer2 sink, long byteCount);

    /**
     * 返回此源的超时时间。
     */
    public abstract Timeout timeout();

}
