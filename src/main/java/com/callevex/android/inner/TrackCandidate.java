/*
 * Orders track candidates by whether the format is supported, then by whether bit 0 of the group's
 * flags is set, through a chained ComparisonResult.
 */
package com.callevex.android.inner;

public final class TrackCandidate implements Comparable {
  public final boolean isRecommended;
  public final boolean isSupported;

  public TrackCandidate(ObservableWrapper trackGroup, int flag) {
    // For example, flags 3 gives true and flags 2 gives false.
    isRecommended = (trackGroup.flags & 1) != 0;
    isSupported = BaseRenderer.isFormatSupported(flag, false);
  }

  @Override
  public final int compareTo(Object candidate) {
    return ComparisonResult.INSTANCE
        .thenTrue(this.isSupported, ((TrackCandidate) candidate).isSupported)
        .thenTrue(this.isRecommended, ((TrackCandidate) candidate).isRecommended)
        .getResult();
  }
}
