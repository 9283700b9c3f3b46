/*
 * Wraps one ViewCompositionHost in a final field set once at construction.
 */
package com.callevex.android.inner;

public final class SourceHolder {
    public final ViewCompositionHost source;

    public SourceHolder(ViewCompositionHost viewCompositionHost) {
        this.source = viewCompositionHost;
    }
}
