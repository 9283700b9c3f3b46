/*
 * Shared state machine for audio processors. configure stores the input format and whatever
 * onConfigure returns as the output format, and the processor is active only while that output
 * format is not NOT_SET. Subclasses write processed data into the reusable direct buffer from
 * replaceOutputBuffer, which also becomes the pending output; getOutput hands it over once.
 * queueEndOfStream, flush and reset update the shared flags and formats before calling their hook,
 * so subclasses see the new state inside onQueueEndOfStream, onFlush and onReset.
 */
package com.callevex.android.inner;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class BaseAudioProcessor implements AudioProcessor {
   public EmptyStage inputAudioFormat;
   public boolean inputEnded;
   public ByteBuffer outputBuffer;
   public EmptyStage outputAudioFormat;
   public EmptyStage pendingInputAudioFormat;
   public EmptyStage pendingOutputAudioFormat;
   public ByteBuffer buffer;

   public BaseAudioProcessor() {
      ByteBuffer emptyBuffer = EMPTY_BUFFER;
      this.buffer = emptyBuffer;
      this.outputBuffer = emptyBuffer;
      EmptyStage notSet = EmptyStage.NOT_SET;
      this.inputAudioFormat = notSet;
      this.outputAudioFormat = notSet;
      this.pendingInputAudioFormat = notSet;
      this.pendingOutputAudioFormat = notSet;
   }

   @Override
   public boolean isActive() {
      return this.outputAudioFormat != EmptyStage.NOT_SET;
   }

   @Override
   public boolean isEnded() {
      boolean ended;
      // Ended needs both end of input and drained output, so a processor still holding unread
      // output after queueEndOfStream reports false until getOutput takes it.
      if (this.inputEnded && this.outputBuffer == EMPTY_BUFFER) {
         ended = true;
      } else {
         ended = false;
      }

      return ended;
   }

   @Override
   public ByteBuffer getOutput() {
      ByteBuffer output = this.outputBuffer;
      // Swapping in EMPTY_BUFFER means each output buffer is returned only once, and it lets
      // isEnded see the output as drained.
      this.outputBuffer = EMPTY_BUFFER;
      return output;
   }

   @Override
   public final void queueEndOfStream() {
      this.inputEnded = true;
      this.onQueueEndOfStream();
   }

   @Override
   public final EmptyStage configure(EmptyStage inputAudioFormat) throws UnhandledInputFormatException {
      this.inputAudioFormat = inputAudioFormat;
      this.outputAudioFormat = this.onConfigure(inputAudioFormat);
      // A subclass that returns NOT_SET from onConfigure leaves the processor inactive, and the
      // caller also gets NOT_SET.
      return this.isActive() ? this.outputAudioFormat : EmptyStage.NOT_SET;
   }

   @Override
   public final void flush(StageOutput stageOutput) {
      this.outputBuffer = EMPTY_BUFFER;
      this.inputEnded = false;
      this.pendingInputAudioFormat = this.inputAudioFormat;
      this.pendingOutputAudioFormat = this.outputAudioFormat;
      this.onFlush();
   }

   @Override
   public final void reset() {
      ByteBuffer emptyBuffer = EMPTY_BUFFER;
      this.outputBuffer = emptyBuffer;
      this.inputEnded = false;
      this.buffer = emptyBuffer;
      EmptyStage notSet = EmptyStage.NOT_SET;
      this.inputAudioFormat = notSet;
      this.outputAudioFormat = notSet;
      this.pendingInputAudioFormat = notSet;
      this.pendingOutputAudioFormat = notSet;
      this.onReset();
   }

   public abstract EmptyStage onConfigure(EmptyStage inputAudioFormat) throws UnhandledInputFormatException;

   public void onFlush() {
   }

   public void onQueueEndOfStream() {
   }

   public void onReset() {
   }

   public final ByteBuffer replaceOutputBuffer(int size) {
      // The backing buffer grows only when too small; otherwise it is cleared and reused, so
      // earlier output must be consumed before the next call. Example: capacity 4096 and size 1024
      // reuses it, while size 8192 allocates a new 8192-byte direct buffer in native byte order.
      if (this.buffer.capacity() < size) {
         this.buffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
      } else {
         ((Buffer)this.buffer).clear();
      }

      ByteBuffer output = this.buffer;
      this.outputBuffer = output;
      return output;
   }
}
