/*
 * Base for a selection of tracks drawn from one track group. The constructor copies the chosen
 * formats, sorts them with MultiComparator(2), then records each sorted format's index in the
 * group, so formats[i] and trackIndices[i] always describe the same track. Accessors translate
 * between positions in this selection and indices in the group, and the position from
 * selectedIndex() is mapped through those arrays. Per-track exclusion deadlines live in
 * blacklistUntil and are compared against SystemClock.elapsedRealtime(). Equality depends only on
 * the group and the sorted index list.
 */
package com.callevex.android.inner;

import android.os.SystemClock;

import java.util.Arrays;
import java.util.List;

public abstract class BaseTrackSelection implements TrackSelection {
  public final int trackCount;
  public final SizeInfo trackGroup;
  public final BoxData[] formats;
  public final int[] trackIndices;
  /**
   * Deadline per position, in elapsed-realtime milliseconds, until which the track counts as
   * excluded; the initial zero means not excluded.
   */
  public final long[] blacklistUntil;

  /**
   * Zero means not yet computed, so a hash that really is zero is recomputed on every call.
   */
  public int cachedHash;

  public BaseTrackSelection(SizeInfo group, int[] tracks) {
    CollectionToArrayKt.checkArgument(tracks.length > 0);
    this.trackGroup = group;
    this.trackCount = tracks.length;
    this.formats = new BoxData[trackCount];
    for (int i = 0; i < tracks.length; i++) {
      formats[i] = group.formats[tracks[i]];
    }

    // Indices are looked up only after the sort, from the sorted formats, so both arrays stay
    // aligned by position after the reorder.
    Arrays.sort(formats, new MultiComparator(2));
    this.trackIndices = new int[trackCount];
    for (int i = 0; i < trackCount; i++) {
      trackIndices[i] = group.indexOf(formats[i]);
    }
    blacklistUntil = new long[trackCount];
  }

  @Override
  public void enable() {}

  @Override
  public void onReset() {}

  @Override
  public void onPlaybackSpeed(float playbackSpeed) {}

  @Override
  public final void onPlayWhenReadyChanged(boolean playWhenReady) {}

  @Override
  public int getEvaluatedQueueSize(long playbackPositionUs, List mediaChunks) {
    return mediaChunks.size();
  }

  @Override
  public final int indexOfTrack(int index) {
    for (int i = 0; i < trackCount; i++) {
      if (trackIndices[i] == index) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public final BoxData getFormat(int index) {
    return formats[index];
  }

  @Override
  public final int getTrackIndex(int index) {
    return trackIndices[index];
  }

  @Override
  public final SizeInfo getTrackGroup() {
    return trackGroup;
  }

  @Override
  public final int length() {
    return trackIndices.length;
  }

  @Override
  public final BoxData getSelectedFormat() {
    int selectedIndex = selectedIndex();
    return formats[selectedIndex];
  }

  @Override
  public final int getSelectedIndex() {
    int index = selectedIndex();
    return trackIndices[index];
  }

  @Override
  public final boolean isBlacklisted(int index, long nowMs) {
    return blacklistUntil[index] > nowMs;
  }

  @Override
  public final boolean excludeTrack(int index, long exclusionDurationMs) {
    // An already excluded track may always have its exclusion extended; otherwise at least one
    // other track must still be usable, so the last usable track is never excluded. Example: with
    // two tracks where track 1 is excluded, excluding track 0 returns false and changes nothing.
    long nowMs = SystemClock.elapsedRealtime();
    boolean canExclude = isBlacklisted(index, nowMs);
    for (int i = 0; i < trackCount && !canExclude; i++) {
      canExclude = i != index && !isBlacklisted(i, nowMs);
    }
    if (!canExclude) {
      return false;
    }
    // Math.max keeps an existing later deadline instead of shortening it.
    long blacklistUntil = Math.max(this.blacklistUntil[index], Constants.safeAdd(nowMs, exclusionDurationMs));
    this.blacklistUntil[index] = blacklistUntil;
    return true;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    BaseTrackSelection that = (BaseTrackSelection) obj;
    return trackGroup.equals(that.trackGroup) && Arrays.equals(trackIndices, that.trackIndices);
  }

  @Override
  public final int hashCode() {
    if (cachedHash == 0) {
      int result = System.identityHashCode(trackGroup);
      result = 31 * result + Arrays.hashCode(trackIndices);
      cachedHash = result;
    }
    return cachedHash;
  }
}
