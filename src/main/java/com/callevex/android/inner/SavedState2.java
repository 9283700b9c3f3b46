/*
 * Saves a selected index and an expanded flag after the superclass state. writeToParcel and the
 * Parcel constructor must use the same order: super state first, then the int, then the flag as 1
 * or 0. Built from a superState alone, the fields stay 0 and false.
 */
package com.callevex.android.inner;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState2 extends p5 {
    public static final Parcelable.Creator<SavedState2> CREATOR = new StateCreator(11);
    public int selectedIndex;
    public boolean expanded;

    public SavedState2(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        this.selectedIndex = parcel.readInt();
        this.expanded = parcel.readInt() != 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.selectedIndex);
        parcel.writeInt(this.expanded ? 1 : 0);
    }

    public SavedState2(Parcelable superState) {
        super(superState);
    }
}
