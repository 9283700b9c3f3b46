/*
 * Holds sample flags, a timestamp, a mode and a subsample count, plus one MediaCodec.CryptoInfo
 * allocated per instance.
 */
package com.callevex.android.inner;

import android.media.MediaCodec;

public final class CryptoSampleInfo {

  public int sampleFlags;
  public long timestampUs;
  public int mode;
  public int subSampleCount;

  public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();

}
