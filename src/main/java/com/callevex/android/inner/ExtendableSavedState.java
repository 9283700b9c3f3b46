/*
 * Saved view state that carries the parent's state plus a map from string keys to `Bundle`s across
 * a `Parcel`. `writeToParcel` emits the parent state, an entry count, the key array and the bundle
 * array, and the parcel constructor reads them back in the same order. Any change to one side's
 * order must be mirrored on the other.
 */
package com.callevex.android.inner;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ExtendableSavedState extends BaseSavedState {
    /**
     * The creator instance is built with code 5.
     */
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new StateCreator(5);
    /**
     * Insertion order does not matter, because entries are read back by index into paired key and
     * value arrays.
     */
    public final SparseState states;

    /**
     * Starts with an empty state map around the given superstate.
     */
    public ExtendableSavedState(Parcelable parcelable) {
        super(parcelable);
        this.states = new SparseState(0);
    }

    /**
     * Reads the count first, because both arrays must be pre-sized to it before the parcel fills
     * them.
     */
    public ExtendableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        int readInt = parcel.readInt();
        String[] strArr = new String[readInt];
        // Keys and bundles are filled as parallel arrays, so key i pairs with bundle i.
        parcel.readStringArray(strArr);
        Bundle[] bundleArr = new Bundle[readInt];
        parcel.readTypedArray(bundleArr, Bundle.CREATOR);
        // An incoming count of 0 yields empty arrays and an empty map.
        this.states = new SparseState(readInt);
        for (int i = 0; i < readInt; i++) {
            this.states.put(strArr[i], bundleArr[i]);
        }
    }

    @Override
    public final String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.states + "}";
    }

    /**
     * The order here is the one the parcel constructor expects: superstate, count, keys, bundles.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        SparseState states = this.states;
        // For 2 entries this writes 2, then two keys, then two bundles at the same indices.
        int size = states.size();
        parcel.writeInt(size);
        String[] strArr = new String[size];
        Bundle[] bundleArr = new Bundle[size];
        for (int i2 = 0; i2 < size; i2++) {
            strArr[i2] = (String) states.keyAt(i2);
            bundleArr[i2] = (Bundle) states.valueAt(i2);
        }
        // The flag 0 is passed to each bundle's own write.
        parcel.writeStringArray(strArr);
        parcel.writeTypedArray(bundleArr, 0);
    }
}
