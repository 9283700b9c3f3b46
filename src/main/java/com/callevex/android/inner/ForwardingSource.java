package com.callevex.android.inner;

/** {@link SeekableSource} that forwards operations to a delegate. */
public abstract class ForwardingSource implements SeekableSource {

  public final SeekableSource delegate;

  /**
   * Creates an instance that forwards to {@code delegate}.
   *
   * @param delegate The delegate seekable source.
   */
  public ForwardingSource(SeekableSource delegate) {
    this.delegate = delegate;
  }

  @Override
  public final boolean isSeekable() {
    return delegate.isSeekable();
  }

  @Override
  public final boolean isLive() {
    return delegate.isLive();
  }

  /**
   * seekTo and getDurationUs can be overridden by subclasses. isSeekable and isLive are final and
   * always forward.
   */
  @Override
  public SeekPoints seekTo(long timeUs) {
    return delegate.seekTo(timeUs);
  }

  @Override
  public long getDurationUs() {
    return delegate.getDurationUs();
  }
}
