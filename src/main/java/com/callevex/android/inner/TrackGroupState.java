/*
 * Immutable snapshot of one track group: a support level and a selection flag for each track, plus
 * whether the group is adaptive. The caller's arrays are cloned, so later writes to them do not
 * affect the snapshot. equals and hashCode compare the group and both arrays by content.
 */
package com.callevex.android.inner;

import java.util.Arrays;

public final class TrackGroupState {
    public final boolean adaptive;
    public final SizeInfo group;
    public final int length;
    public final boolean[] selected;
    public final int[] trackSupport;

    static {
        Constants.fieldKey(0);
        Constants.fieldKey(1);
        Constants.fieldKey(3);
        Constants.fieldKey(4);
    }

    public TrackGroupState(SizeInfo sizeInfo, boolean z, int[] iArr, boolean[] zArr) {
        this.group = sizeInfo;
        this.length = sizeInfo.length;
        // The condition passed to or8.o is true only when both arrays have exactly one entry for
        // each track in the group.
        or8.o(this.length == iArr.length && this.length == zArr.length);
        // A group of one track is never adaptive, e.g. z true with length 1 gives false.
        this.adaptive = z && this.length > 1;
        this.trackSupport = (int[]) iArr.clone();
        this.selected = (boolean[]) zArr.clone();
    }

    public final boolean isSupported(int i) {
        // Only support level 4 counts, so any other value returns false, and an index outside 0 to
        // length-1 throws ArrayIndexOutOfBoundsException.
        if (this.trackSupport[i] == 4) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (obj == null || TrackGroupState.class != obj.getClass()) {
            return false;
        }
        TrackGroupState other = (TrackGroupState) obj;
        // length is not compared because it comes from the group, which is compared.
        if (this.adaptive != other.adaptive || !this.group.equals(other.group) || !Arrays.equals(this.trackSupport, other.trackSupport) || !Arrays.equals(this.selected, other.selected)) {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Uses the same fields as equals with factor 31: ((group*31 + adaptive)*31 + support)*31 +
        // selected, where adaptive counts as 1 or 0.
        return Arrays.hashCode(this.selected) + ((Arrays.hashCode(this.trackSupport) + (((this.group.hashCode() * 31) + (this.adaptive ? 1 : 0)) * 31)) * 31);
    }
}
