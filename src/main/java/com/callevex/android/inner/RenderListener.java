/*
 * Declares five render operations: configuring options, attaching or opening a target, posting
 * values and releasing.
 */
package com.callevex.android.inner;

public interface RenderListener {
    void configure(RenderOptions options);

    void post(Object value);

    void attach(RenderTarget target, RenderCallback callback);

    RenderHandle open(RenderTarget target);

    void release();
}
