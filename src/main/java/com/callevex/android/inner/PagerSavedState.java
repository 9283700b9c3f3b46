/*
 * Parcelable saved state that stores an int position and a nested Parcelable on top of what
 * SavedStateBase stores. CREATOR rebuilds it from a Parcel.
 */
package com.callevex.android.inner;

import android.os.Parcel;
import android.os.Parcelable;

public final class PagerSavedState extends SavedStateBase {

    public static final Parcelable.Creator<PagerSavedState> CREATOR = new StateCreator(12);
    public Parcelable state;
    public int position;
    public ClassLoader classLoader;

    public PagerSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        ClassLoader classLoader2 = loader;
        // A null loader falls back to this class's own loader, which is also kept in classLoader.
        if (loader == null) {
            classLoader2 = PagerSavedState.class.getClassLoader();
        }
        // Fields are read in the order writeToParcel writes them, position then state; changing
        // only one side would break restoring.
        this.position = parcel.readInt();
        this.state = parcel.readParcelable(classLoader2);
        this.classLoader = classLoader2;
    }

    public PagerSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    @Override
    public final String toString() {
        StringBuilder builder = (new StringBuilder("FragmentPager.SavedState{")).append(Integer.toHexString(System.identityHashCode(this))).append(" position=");
        return ArrayFactoryKt.finishWith(builder, "}", this.position);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // Written after the base class data, matching the read order in the parcel constructor.
        out.writeInt(this.position);
        out.writeParcelable(this.state, flags);
    }
}
