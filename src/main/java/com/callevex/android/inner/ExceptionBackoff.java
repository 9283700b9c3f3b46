/*
 * Tracks repeated failures on the elapsedRealtime clock. recordFailure keeps the first error and,
 * when no tasks are counted as active, opens a 200 ms window. It schedules retries 50 ms apart
 * until the window closes, then throws the first error. As an endless VectorizedSpec, it delegates
 * value and velocity queries to the object held in lastError, using retryTime and deadline to
 * shift and wrap the time.
 */
package com.callevex.android.inner;

import android.os.SystemClock;

public final class ExceptionBackoff implements VectorizedSpec {

  public Object lastError;
  public long deadline;
  public long retryTime;

  public ExceptionBackoff() {
    // This value marks deadline and retryTime as unset.
    this.deadline = -9223372036854775807L;
    this.retryTime = -9223372036854775807L;
  }

  public ExceptionBackoff(int variant) {}

  /**
   * Records a failure and schedules a retry. Once the deadline has passed, the first recorded
   * error is rethrown with the later one attached as suppressed.
   */
  public void recordFailure(Exception error) {
    try {
      long time = SystemClock.elapsedRealtime();
      if ((Exception) this.lastError == null) {
        this.lastError = error;
      }
      // Example with no active tasks: a failure at 1000 ms sets deadline 1200 and retryTime 1050;
      // a failure at 1250 throws and resets all three fields.
      if (this.deadline == -9223372036854775807L && TaskCounter.activeCount.get() <= 0) {
        this.deadline = time + 200;
      }
      if (this.deadline == -9223372036854775807L || time < this.deadline) {
        this.retryTime = time + 50;
      } else {
        Exception finalError = (Exception) this.lastError;
        // addSuppressed rejects an exception suppressing itself, so the same error recorded twice
        // is thrown with no suppressed entry.
        if (finalError != error) {
          finalError.addSuppressed(error);
        }
        this.lastError = null;
        this.deadline = -9223372036854775807L;
        this.retryTime = -9223372036854775807L;
        throw finalError;
      }
    } catch (Throwable thrown) {
      // Rethrows any Throwable unchanged, checked ones included, without declaring them;
      // sneakyRethrow relies on generic type erasure.
      throw sneakyRethrow(thrown);
    }
  }

  @Override
  public ValueVector valueAt(long progress, ValueVector timestamp, ValueVector next, ValueVector smoothCoef) {
    return ((DelegateSpec) this.lastError).valueAt(computeDelay(progress), timestamp, next, selectNext(progress, timestamp, smoothCoef, next));
  }

  @Override
  public ValueVector velocityAt(long duration, ValueVector timestamp, ValueVector next, ValueVector smoothCoef) {
    return ((DelegateSpec) this.lastError).velocityAt(computeDelay(duration), timestamp, next, selectNext(duration, timestamp, smoothCoef, next));
  }

  @Override
  public long durationNanos(ValueVector view, ValueVector value, ValueVector velocity) {
    return Long.MAX_VALUE;
  }

  @Override
  public boolean isInfinite() {
    return true;
  }

  public long computeDelay(long delay) {
    long timeToRetry = delay + this.retryTime;
    if (timeToRetry <= 0) {
      return 0;
    }
    // Wraps the offset into one deadline-long cycle: delay 250, retryTime 50 and deadline 200 give
    // 300 - 200 = 100.
    long currentCycleOffset = (timeToRetry / this.deadline) * this.deadline;
    return timeToRetry - currentCycleOffset;
  }

  public ValueVector selectNext(long timeStamp, ValueVector previous, ValueVector edit, ValueVector preview) {
    long future = timeStamp + this.retryTime;
    if (future > this.deadline) {
      return ((DelegateSpec) this.lastError).valueAt(this.deadline - this.retryTime, previous, preview, edit);
    }
    return edit;
  }

  private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
