/*
 * Immutable description of a media item: URI, normalized MIME type, entries, a track collection
 * and a duration in microseconds. Equality and hashing cover exactly these five fields, with
 * constant terms in slots where no field contributes.
 */
package com.callevex.android.inner;

import android.net.Uri;

import java.util.List;
import java.util.Objects;

public final class MediaRequest {
  
  public final Uri uri;

  public final String mimeType;

  public final List entries;

  public final q63 tracks;

  public final long durationUs;

  static {
    IntSequences.listOf(0, 1, 2, 3, 4);
    IndexKeys.keyFor(5);
    IndexKeys.keyFor(6);
    IndexKeys.keyFor(7);
  }

    public MediaRequest(Uri uri, String mimeType, Builder builder, List entries, q63 tracks, long durationUs) {
    this.uri = uri;
    // Stored in normalized form, so equals and hashCode see the normalized type.
    this.mimeType = MimeTypeUtils.normalize(mimeType);
    this.entries = entries;
    this.tracks = tracks;
    l63 trackCopies = q63.o();
    for (int i = 0; i < tracks.size(); i++) {
      ((EmptyToken) tracks.get(i)).getClass();
      trackCopies.b(new EmptyToken());
    }
    trackCopies.f();
    this.durationUs = durationUs;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof MediaRequest)) {
      return false;
    }
    MediaRequest other = (MediaRequest) obj;
    // uri is dereferenced directly, so it must be non-null, while mimeType may be null.
    return uri.equals(other.uri)
        && Objects.equals(this.mimeType, other.mimeType)
        && Objects.equals(null, null)
        && this.entries.equals(other.entries)
        && this.tracks.equals(other.tracks)
        && this.durationUs == other.durationUs;
  }

  @Override
  public int hashCode() {
    // Absent fields contribute zero to the hash
    int result = uri.hashCode();
    // A null mimeType contributes 0, which matches Objects.equals treating two nulls as equal.
    result = 31 * result + (mimeType == null ? 0 : mimeType.hashCode());
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + entries.hashCode();
    result = 31 * result + 0;
    result = 31 * result + tracks.hashCode();
    result = 31 * result + 0;
    // The sum is computed as a long and cast to int, so only its low 32 bits reach the hash.
    return (int) (31L * result + durationUs);
  }
}
