/*
 * Value object for an HLS track entry with an optional group id, a name and a fixed list of
 * entries. Equality, hashing and the text form are all built from these three fields.
 */
package com.callevex.android.inner;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HlsTrackMetadataEntry implements SourceProvider {

  public final String groupId;
  public final String name;
  public final List entries;

  public HlsTrackMetadataEntry(String groupId, String name, List entries) {
    this.groupId = groupId;
    this.name = name;
    // Copying before wrapping means later changes to the caller's list never show here, and the
    // stored list cannot be modified.
    this.entries = Collections.unmodifiableList(new ArrayList(entries));
  }

  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || HlsTrackMetadataEntry.class != o.getClass()) {
      return false;
    }
    HlsTrackMetadataEntry other = (HlsTrackMetadataEntry) o;
    // TextUtils.equals treats two null strings as equal, so entries with missing ids or names can
    // still match.
    return TextUtils.equals(this.groupId, other.groupId)
        && TextUtils.equals(this.name, other.name)
        && this.entries.equals(other.entries);
  }

  public final int hashCode() {
    String str = this.groupId;
    // The hash is 31*(31*hash(groupId) + hash(name)) + hash(entries), with each null string
    // counting as 0.
    int i = (str != null ? str.hashCode() : 0) * 31;
    String str2 = this.name;
    return this.entries.hashCode() + ((i + (str2 != null ? str2.hashCode() : 0)) * 31);
  }

  public final String toString() {
    StringBuilder builder = new StringBuilder("HlsTrackMetadataEntry");
    String str = this.groupId;
    String str2 = "";
    // The bracketed part built from groupId and name is added only when groupId is non-null;
    // otherwise the text is the bare class name.
    if (str != null) {
      String str3 = this.name;
      str2 = EnumNames.appendTwo(ArrayFactoryKt.beginEntry(" [", str, ", "), str3, "]");
    }
    builder.append(str2);
    return builder.toString();
  }
}
