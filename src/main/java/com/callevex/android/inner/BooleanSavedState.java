/*
 * Carries one checked flag alongside a view's parent saved state: writeToParcel writes the parent
 * state and then one byte, 1 or 0, and the parcel constructor reads them back in that same order.
 */
package com.callevex.android.inner;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class BooleanSavedState extends View.BaseSavedState {

    public static final Parcelable.Creator<BooleanSavedState> CREATOR = new BooleanSavedStateCreator(1);
    public final boolean checked;

    public BooleanSavedState(Parcelable parcelable, boolean z) {
        super(parcelable);
        this.checked = z;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    public BooleanSavedState(Parcel parcel) {
        super(parcel);
        // Any nonzero byte reads back as true, so only a written 0 restores false.
        this.checked = parcel.readByte() != 0;
    }
}
