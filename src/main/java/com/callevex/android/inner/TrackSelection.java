package com.callevex.android.inner;

public final class TrackSelection {

  /** An empty {@link TrackSelection}. */
  public static final TrackSelection EMPTY =
      new TrackSelection(EmptyImmutableArrayList.EMPTY);

  static {
    // Runs once at class load, after EMPTY has been created. The result is discarded.
    KeyUtil.toKey(0);
  }

  /** The track groups; each entry flags which of its tracks are selected. */
  public final ImmutableSequence tracks;

  public TrackSelection(
      EmptyImmutableArrayList tracks) {
    this.tracks = ImmutableSequence.copyOf(tracks);
  }


  /**
   * Returns whether a group with at least one selected track has the given type.
   *
   * @param trackType The track type.
   * @return Whether the selection contains the track type.
   */
  public final boolean containsTrackType(int trackType) {
    for (int i = 0; i < tracks.size(); i++) {
      TrackGroupState trackGroupState = (TrackGroupState) tracks.get(i);
      // Only the first selected track of each group is checked. A group with no selected track is
      // skipped.
      for (boolean trackSelected : trackGroupState.selected) {
        if (trackSelected) {
          if (trackGroupState.group.type == trackType) {
            return true;
          }
          break;
        }
      }
    }
    return false;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TrackSelection other = (TrackSelection) o;
    // Equality and the hash depend only on tracks.
    return tracks.equals(other.tracks);
  }

  @Override
  public final int hashCode() {
    return tracks.hashCode();
  }
}
