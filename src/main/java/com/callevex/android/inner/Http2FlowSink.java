/*
 * Buffers outgoing data for one stream and hands it to the connection in pieces no larger than the
 * stream's remaining write allowance. flush drains the buffer and flushes the connection after
 * each piece. close sends the rest with the end-of-stream flag, or an empty final frame when
 * nothing is buffered. emitFrame reserves allowance under the stream's lock, waiting if it has to,
 * then writes outside that lock under the stream's write timeout.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.io.InterruptedIOException;

public final class Http2FlowSink implements DataSink {
   public final boolean outFinished;
   public final DataBuffer sendBuffer;
   public boolean finished;
   public final StreamChannel stream;

   public Http2FlowSink(StreamChannel stream, boolean outFinished) {
      this.stream = stream;
      this.outFinished = outFinished;
      this.sendBuffer = new DataBuffer();
   }

   // waits for write capacity, then writes as much of the buffer as allowed
   public final void emitFrame(boolean lastFrame) {
      try {
         StreamChannel stream = this.stream;
         long toWrite;
         boolean finishStream;
         synchronized (stream) {
            stream.writeTimeout.enter();
            try {
               // wait releases the stream lock until another thread notifies the stream. The loop
               // ends early once output is finished or the error code is nonzero.
               while (stream.bytesWritten >= stream.writeLimit && !this.outFinished && !this.finished) {
                  int errorCode;
                  synchronized (stream) {
                     errorCode = stream.errorCode;
                  }
                  if (errorCode != 0) {
                     break;
                  }
                  try {
                     stream.wait();
                  } catch (InterruptedException e) {
                     // Restores the interrupt flag before turning the interrupt into
                     // InterruptedIOException, so callers still see the thread as interrupted.
                     Thread.currentThread().interrupt();
                     throw new InterruptedIOException();
                  }
               }
            } finally {
               stream.writeTimeout.exit();
            }
            stream.checkWritable();
            // Example: a limit of 65535, 60000 bytes written and 10000 bytes buffered give toWrite
            // 5535. finishStream stays false because 4465 bytes remain.
            toWrite = Math.min(stream.writeLimit - stream.bytesWritten, this.sendBuffer.size);
            stream.bytesWritten += toWrite;
            finishStream = lastFrame && toWrite == this.sendBuffer.size;
         }

         // The write runs outside the stream lock but still under the write timeout.
         this.stream.writeTimeout.enter();
         try {
            StreamChannel current = this.stream;
            current.connection.writeData(current.id, finishStream, this.sendBuffer, toWrite);
         } finally {
            this.stream.writeTimeout.exit();
         }
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   @Override
   public final void write(DataBuffer source, long byteCount) {
      Intrinsics.checkNotNullParameter(source, "source");
      byte[] emptyBytes = ByteArrays.EMPTY;
      DataBuffer buffer = this.sendBuffer;
      buffer.write(source, byteCount);

      // Keeps sending while at least 16384 bytes are buffered; a smaller remainder waits for flush
      // or close.
      for (byteCount = buffer.size; byteCount >= 16384L; byteCount = buffer.size) {
         this.emitFrame(false);
      }
   }

   @Override
   public final void flush() {
      StreamChannel stream = this.stream;
      byte[] emptyBytes = ByteArrays.EMPTY;
      synchronized (stream) {
         stream.checkWritable();
      }

      while (this.sendBuffer.size > 0L) {
         this.emitFrame(false);
         this.stream.connection.flush();
      }
   }

   @Override
   public final void close() {
      StreamChannel stream = this.stream;
      byte[] emptyBytes = ByteArrays.EMPTY;
      boolean shouldSendFin;
      synchronized (stream) {
         // The finished flag makes a second close return without sending anything.
         if (this.finished) {
            return;
         }
         shouldSendFin = stream.errorCode == 0;
      }

      StreamChannel current = this.stream;
      if (!current.sink.outFinished) {
         if (this.sendBuffer.size > 0L) {
            while (this.sendBuffer.size > 0L) {
               // Every chunk passes true, but emitFrame sets the end flag only on the chunk that
               // empties the buffer.
               this.emitFrame(true);
            }
         } else if (shouldSendFin) {
            current.connection.writeData(current.id, true, (DataBuffer) null, 0L);
         }
      }

      synchronized (this.stream) {
         this.finished = true;
      }
      this.stream.connection.flush();
      this.stream.finishIfDone();
   }

   @Override
   public final IoTimeout timeout() {
      return this.stream.writeTimeout;
   }

   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
