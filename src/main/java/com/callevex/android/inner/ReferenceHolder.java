/*
 * Holds an atomic reference, initially null, together with a separate Helper object.
 */
package com.callevex.android.inner;

import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceHolder {
    public final AtomicReference holder = new AtomicReference(null);
    public final Helper mutex = new Helper();
}
