/*
 * Saved state for a side sheet that writes one behavior-state int after the parent state.
 */
package com.callevex.android.inner;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetSavedState extends BaseSavedState {
    public static final Parcelable.Creator<SideSheetSavedState> CREATOR = new CreatorFactory(9);
    public final int behaviorState;

    public SideSheetSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Must read in the same order writeToParcel writes: parent state first, then this int.
        this.behaviorState = parcel.readInt();
    }

    public SideSheetSavedState(SideSheetBehavior sideSheetBehavior) {
        super(AbsSavedState.EMPTY_STATE);
        // The behavior's h field is captured as the saved state.
        this.behaviorState = sideSheetBehavior.h;
    }

    @Override // android.view.AbsSavedState, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.behaviorState);
    }
}
