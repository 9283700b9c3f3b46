/*
 * Carries a list anchor position and offset across state saves as a Parcelable, written as two
 * ints and rebuilt by the shared creator.
 */
package com.callevex.android.inner;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState implements Parcelable {
    public static final Parcelable.Creator<SavedState> CREATOR = new ParcelCreator(11);
    public int anchorOffset;
    public int anchorPosition;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SavedState{mAnchorPosition=");
        sb.append(this.anchorPosition);
        sb.append(", mAnchorOffset=");
        return Lists.appendIntAndChar(sb, this.anchorOffset, '}');
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The position is written before the offset, so reading must use the same order or the two
        // values swap.
        parcel.writeInt(this.anchorPosition);
        parcel.writeInt(this.anchorOffset);
    }
}
