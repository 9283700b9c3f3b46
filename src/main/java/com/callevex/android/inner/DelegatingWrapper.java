/*
 * WrapperBase subclass that only keeps the given LocalStreamHandler in its final delegate field.
 */
package com.callevex.android.inner;

public final class DelegatingWrapper extends WrapperBase {

    public final LocalStreamHandler delegate;

    public DelegatingWrapper(LocalStreamHandler localStreamHandler) {
        this.delegate = localStreamHandler;
    }

}
