/*
 * Handles loudness parameter updates from Android's LoudnessCodecController by returning the
 * received bundle unchanged, so the codec keeps the proposed values. Before returning it casts the
 * owner's position to PositionHolder, which throws if the position is null or of another type.
 */
package com.callevex.android.inner;

import android.media.LoudnessCodecController$OnLoudnessCodecUpdateListener;
import android.media.MediaCodec;
import android.os.Bundle;

public final class LoudnessUpdateListener implements LoudnessCodecController$OnLoudnessCodecUpdateListener {
   public final Allocator owner;

   public LoudnessUpdateListener(Allocator owner) {
      this.owner = owner;
   }

   public final Bundle onLoudnessCodecUpdate(MediaCodec codec, Bundle bundle) {
      ((PositionHolder)this.owner.position).getClass();
      return bundle;
   }
}
