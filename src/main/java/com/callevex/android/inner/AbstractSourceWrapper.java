/*
 * Wraps a connection's source so reads pass straight through to it. On an IOException it marks the
 * connection's allocation failed and ends the connection's state before rethrowing. The timeout
 * wraps the source's own timeout, so finishState can swap the original out and clear it.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.io.IOException;

public abstract class AbstractSourceWrapper implements Source {
   public final HttpConnection connection;
   public final DelegatingTimeout timeout;
   public boolean closed;

   public AbstractSourceWrapper(HttpConnection httpConnection) {
      this.connection = httpConnection;
      this.timeout = new DelegatingTimeout(this.connection.source.timeout());
   }

   // moves the connection from state 5 to state 6 and detaches the timeout
   public final void finishState() {
      HttpConnection connection = this.connection;
      // State 6 returns at once, so repeated calls do nothing. Any state other than 5 or 6 throws
      // IllegalStateException.
      if (connection.state != 6) {
         if (connection.state != 5) {
            throw new IllegalStateException("state: " + connection.state);
         } else {
            IoTimeout detached = this.timeout.delegate;
            this.timeout.delegate = IoTimeout.DEFAULT;
            detached.clearDeadline();
            detached.clearTimeout();
            connection.state = 6;
         }
      }
   }

   @Override
   public long read(DataBuffer sink, long byteCount) {
      Intrinsics.checkNotNullParameter(sink, "sink");
      try {
         return this.connection.source.read(sink, byteCount);
      } catch (Throwable e) {
         // the underlying read may throw IOException without declaring it
         if (e instanceof IOException) {
            // If finishState throws because the state is neither 5 nor 6, that
            // IllegalStateException replaces the IOException the caller would otherwise see.
            this.connection.allocation.markFailed();
            this.finishState();
         }
         throw e;
      }
   }

   @Override
   public final IoTimeout timeout() {
      return this.timeout;
   }
}
