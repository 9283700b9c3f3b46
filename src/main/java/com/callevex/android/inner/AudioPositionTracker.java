/*
 * Keeps the polling bookkeeping for one AudioTrack: its wrapper, the sample rate read once at
 * construction, the last recorded system time, positions and timestamp, and a poll interval in
 * microseconds tied to the state. setState assigns the state and picks the interval; state 0 also
 * resets the recorded values, and the constructor calls it, so every new tracker starts reset.
 */
package com.callevex.android.inner;

import android.media.AudioTrack;

public final class AudioPositionTracker {

  private static final int STATE_NOT_INITIALIZED = 0;
  private static final int STATE_PLAYING = 1;
  private static final int STATE_PLAYING_STOPPED = 2;
  private static final int STATE_PLAYING_PAUSED = 3;
  private static final int STATE_ERROR = 4;

  public final AudioTrackWrapper positionTracker;
  public final DialogBuilderN callback;
  public final int sampleRate;
  public int state;
  public long pollIntervalUs;

  public long lastSystemTimeUs;
  public long lastPlaybackPosition;
  public long lastFramePosition;
  public long lastTimestampUs;

  /**
   * Creates a new audio position tracker.
   *
   * @param audioTrack The track to wrap; its sample rate is read here.
   * @param callback   Callback kept by this tracker.
   */
  public AudioPositionTracker(AudioTrack audioTrack, DialogBuilderN callback) {
    this.positionTracker = new AudioTrackWrapper(audioTrack);
    sampleRate = audioTrack.getSampleRate();
    this.callback = callback;
    setState(STATE_NOT_INITIALIZED);
  }


  /**
   * Values outside 0 to 4 throw IllegalStateException. Intervals are 10 ms for states 0 and 1, 10
   * s for states 2 and 3, and 0.5 s for state 4.
   */
  public final void setState(int state) {
    this.state = state;
    switch (state) {
      case STATE_NOT_INITIALIZED:
        lastPlaybackPosition = 0;
        lastFramePosition = -1;
        // Long.MIN_VALUE + 1, reset alongside a frame position of -1.
        lastTimestampUs = -9223372036854775807L;
        lastSystemTimeUs = System.nanoTime() / 1000;

        pollIntervalUs = 10000;
        break;
      case STATE_PLAYING_STOPPED:
        pollIntervalUs = 10000000;
        break;
      case STATE_PLAYING_PAUSED:
        pollIntervalUs = 10000000;
        break;
      case STATE_PLAYING:
        pollIntervalUs = 10000;
        break;
      case STATE_ERROR:
        pollIntervalUs = 500000;
        break;
      default:
        throw new IllegalStateException();
    }
  }


}
