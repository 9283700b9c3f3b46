/*
 * Saves bottom sheet settings across view state restoration. One constructor snapshots five values
 * from a BottomSheetBehavior. writeToParcel appends them after the superclass state, and the
 * Parcel constructor reads them back in the same order.
 */
package com.callevex.android.inner;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetSavedState extends BaseSavedState {
    public static final Parcelable.Creator<BottomSheetSavedState> CREATOR = new CreatorFactory(2);
    public final int peekHeight;
    public final boolean fitToContents;
    public final int state;
    public final boolean skipCollapsed;
    public final boolean hideable;

    /**
     * Reads must follow the write order exactly: state, then peek height, then the three flags.
     * Each flag is stored as an int, where 1 means true.
     */
    public BottomSheetSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.state = parcel.readInt();
        this.peekHeight = parcel.readInt();
        this.fitToContents = parcel.readInt() == 1;
        this.hideable = parcel.readInt() == 1;
        this.skipCollapsed = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.state);
        parcel.writeInt(this.peekHeight);
        parcel.writeInt(this.fitToContents ? 1 : 0);
        parcel.writeInt(this.hideable ? 1 : 0);
        parcel.writeInt(this.skipCollapsed ? 1 : 0);
    }

    public BottomSheetSavedState(BottomSheetBehavior bottomSheetBehavior) {
        // Starts from the empty superstate, so no parent state is carried over. The five values
        // are copied from the behavior's fields.
        super(AbsSavedState.EMPTY_STATE);
        this.state = bottomSheetBehavior.L;
        this.peekHeight = bottomSheetBehavior.e;
        this.fitToContents = bottomSheetBehavior.b;
        this.hideable = bottomSheetBehavior.I;
        this.skipCollapsed = bottomSheetBehavior.J;
    }
}
