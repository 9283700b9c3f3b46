/*
 * Combines Closeable2 and ReceiveChannel and exposes ResourceSpec.INSTANCE as the default spec.
 */
package com.callevex.android.inner;

public interface ResourceScope extends Closeable2, ReceiveChannel {

    public static final ResourceSpec DEFAULT_SPEC = ResourceSpec.INSTANCE;

}
