/*
 * Declares a Future subtype that adds no methods of its own.
 */
package com.callevex.android.inner;

import java.util.concurrent.Future;

public interface TaskFuture extends Future {
}
