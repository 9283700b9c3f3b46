package com.callevex.android.inner;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;

/**
 * Parcel round trips keep field order; equality and hashing use all four fields.
 */
public final class DrmSchemeData implements Parcelable {

  /** The {@link UUID} of the DRM scheme. */
  public final UUID uuid;

  /** The URL of the license server. May be null. */
  public final String licenseServerUrl;

  /** The mimeType of {@link #data}. */
  public final String mimeType;

  /** The initialization data. */
  public final byte[] data;

  /**
   * @param uuid The {@link UUID} of the DRM scheme.
   * @param licenseServerUrl See {@link #licenseServerUrl}.
   * @param mimeType See {@link #mimeType}.
   * @param data See {@link #data}.
   */
  public DrmSchemeData(UUID uuid, String licenseServerUrl,
      String mimeType, byte[] data) {
    // getClass() is used as a null check that throws NullPointerException for a null uuid.
    uuid.getClass();
    this.uuid = uuid;
    this.licenseServerUrl = licenseServerUrl;
    mimeType.getClass();
    // The value returned by MimeTypeUtil.normalize is what equals, hashCode and the parcel use.
    this.mimeType = MimeTypeUtil.normalize(mimeType);
    this.data = data;
  }

  /**
   * Reads fields in exactly the order writeToParcel writes them, so both must change together.
   */
  public DrmSchemeData(Parcel in) {
    // Arguments evaluate left to right, so the first long read is the most significant half.
    uuid = new UUID(in.readLong(), in.readLong());
    licenseServerUrl = in.readString();
    mimeType = in.readString();
    data = in.createByteArray();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof DrmSchemeData)) {
      return false;
    }
    if (obj == this) {
      return true;
    }
    DrmSchemeData other = (DrmSchemeData) obj;
    return Objects.equals(licenseServerUrl, other.licenseServerUrl)
        && Objects.equals(mimeType, other.mimeType)
        && Objects.equals(uuid, other.uuid)
        && Arrays.equals(data, other.data);
  }

  /**
   * 0 means not yet computed, so an object whose real hash is 0 recomputes on every call.
   */
  public int cachedHashCode;

  @Override
  public int hashCode() {
    if (cachedHashCode == 0) {
      int result = uuid.hashCode();
      // The URL may be null and then adds 0.
      result = 31 * result + (licenseServerUrl == null ? 0 : licenseServerUrl.hashCode());
      result = 31 * result + mimeType.hashCode();
      result = 31 * result + Arrays.hashCode(data);
      cachedHashCode = result;
    }
    return cachedHashCode;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(uuid.getMostSignificantBits());
    dest.writeLong(uuid.getLeastSignificantBits());
    dest.writeString(licenseServerUrl);
    dest.writeString(mimeType);
    dest.writeByteArray(data);
  }

  public static final Parcelable.Creator<DrmSchemeData> CREATOR =
      new IndexedCreator(9);
}
