/*
 * Immutable identifier for a media period: a period uid, an ad group index, the ad index within
 * that group, a window sequence number and a next ad group index. The shorter constructors set the
 * ad indices to -1, which isAd treats as not an ad. withPeriodUid replaces only the uid, and
 * equality and hashing cover all five fields.
 */
package com.callevex.android.inner;

public final class MediaPeriodId {
    public final int adGroupIndex;
    public final int adIndexInAdGroup;
    public final int nextAdGroupIndex;
    public final Object periodUid;
    public final long windowSequenceNumber;

    /**
     * Uses -1 for the window sequence number, both ad indices and the next ad group index.
     */
    public MediaPeriodId(Object periodUid) {
        this(-1L, periodUid);
    }

    public final MediaPeriodId withPeriodUid(Object newPeriodUid) {
        // Returns this same instance when the uid already matches, so no new object is made;
        // periodUid must be non-null, because equals is called on it.
        if (this.periodUid.equals(newPeriodUid)) {
            return this;
        }
        return new MediaPeriodId(newPeriodUid, this.adGroupIndex, this.adIndexInAdGroup, this.windowSequenceNumber, this.nextAdGroupIndex);
    }

    public final boolean isAd() {
        return this.adGroupIndex != -1;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MediaPeriodId)) {
            return false;
        }
        MediaPeriodId mediaPeriodId = (MediaPeriodId) other;
        if (!this.periodUid.equals(mediaPeriodId.periodUid) || this.adGroupIndex != mediaPeriodId.adGroupIndex || this.adIndexInAdGroup != mediaPeriodId.adIndexInAdGroup || this.windowSequenceNumber != mediaPeriodId.windowSequenceNumber || this.nextAdGroupIndex != mediaPeriodId.nextAdGroupIndex) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash with a multiplier of 31, seeded with 527 plus the uid hash; the long sequence
        // number is cast to int, so only its low 32 bits take part.
        return ((((((((this.periodUid.hashCode() + 527) * 31) + this.adGroupIndex) * 31) + this.adIndexInAdGroup) * 31) + ((int) this.windowSequenceNumber)) * 31) + this.nextAdGroupIndex;
    }

    public MediaPeriodId(long windowSequenceNumber, Object periodUid) {
        this(periodUid, -1, -1, windowSequenceNumber, -1);
    }

    /**
     * A non-ad period that records the index of the next ad group; both ad indices are -1.
     */
    public MediaPeriodId(int nextAdGroupIndex, long windowSequenceNumber, Object periodUid) {
        this(periodUid, -1, -1, windowSequenceNumber, nextAdGroupIndex);
    }

    public MediaPeriodId(Object periodUid, int adGroupIndex, int adIndexInAdGroup, long windowSequenceNumber, int nextAdGroupIndex) {
        this.periodUid = periodUid;
        this.adGroupIndex = adGroupIndex;
        this.adIndexInAdGroup = adIndexInAdGroup;
        this.windowSequenceNumber = windowSequenceNumber;
        this.nextAdGroupIndex = nextAdGroupIndex;
    }
}
