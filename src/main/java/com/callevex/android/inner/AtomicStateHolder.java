/*
 * Pairs a SourceHandle with an atomically updated state reference, which starts out null.
 */
package com.callevex.android.inner;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicStateHolder {
    public final AtomicReference<Object> state;
    public final SourceHandle source;

    public AtomicStateHolder(SourceHandle source) {
     
        this.source = source;
        this.state = new AtomicReference<>(null);
    }

}
