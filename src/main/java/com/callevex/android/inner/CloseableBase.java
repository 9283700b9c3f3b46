/*
 * Abstract dispatcher base that is also Closeable; class loading throws if
 * CoroutineDispatcher2.Key is null.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.io.Closeable;

public abstract class CloseableBase extends CoroutineDispatcher2 implements Closeable {
    static {
        Intrinsics.checkNotNullParameter(CoroutineDispatcher2.Key, "baseKey");
    }
}
