/*
 * Adds handwriting gesture calls to an input connection wrapper, passing perform and preview on to
 * the wrapped connection held in the base class's delegate field. When that field is null, neither
 * call reaches a connection.
 */
package com.callevex.android.inner;

import android.os.CancellationSignal;
import android.view.inputmethod.HandwritingGesture;
import android.view.inputmethod.PreviewableHandwritingGesture;

import java.util.concurrent.Executor;
import java.util.function.IntConsumer;

public final class HandwritingDelegate extends InputConnectionWrapperBase {
   @Override
   public final void performHandwritingGesture(HandwritingGesture gesture, Executor executor, IntConsumer consumer) {
      // Reads the field into a local once, so the null check and the call use the same reference.
      WrappedInputConnection delegate = this.delegate;
      // With no delegate the gesture is dropped and the consumer is not called.
      if (delegate != null) {
         delegate.performHandwritingGesture(gesture, executor, consumer);
      }
   }

   @Override
   public final boolean previewHandwritingGesture(PreviewableHandwritingGesture gesture, CancellationSignal signal) {
      WrappedInputConnection delegate = this.delegate;
      if (delegate != null) {
         return delegate.previewHandwritingGesture(gesture, signal);
      }
      // With no delegate the preview reports false.
      return false;
   }

   public HandwritingDelegate(WrappedInputConnection delegate, BufferState bufferState) {
      super(delegate, bufferState);
   }
}
