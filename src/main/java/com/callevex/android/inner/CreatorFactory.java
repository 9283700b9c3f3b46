/*
 * One Parcelable creator shared by fourteen restorable types, where kind picks the type. Kind 0
 * rebuilds a MutableState2, 1 returns the shared empty saved state, 2 to 12 call each type's
 * parcel constructor, and any other value builds a ParcelStateF. Both createFromParcel overloads
 * follow the same table, the one without a loader passing null. newArray uses the same
 * kind-to-type table, so array element types match the objects created.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.MutableState;
import android.os.Parcel;
import android.os.Parcelable;

public final class CreatorFactory implements Parcelable.ClassLoaderCreator<Object> {
    /**
     * Fixed at construction; it selects the branch in createFromParcel and newArray.
     */
    public final int kind;

    public CreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        switch (kind) {
            case 0:
                return restoreState(in, null);
            case 1:
                // Only a null super state is accepted; a non-null one throws
                // IllegalStateException. No new object is built: the shared
                // SavedStateBase.EMPTY_STATE instance is returned.
                Parcelable superState = in.readParcelable(null);
                if (superState != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return SavedStateBase.EMPTY_STATE;
            case 2:
                return new ParcelState(in, null);
            case 3:
                return new ParcelStateA(in, null);
            case 4:
                return new ParcelStateB(in, null);
            case 5:
                return new ParcelStateC(in, null);
            case 6:
                return new BundleParcelable(in, null);
            case 7:
                return new RestoredState(in, null);
            case 8:
                return new ParcelStateD(in, null);
            case 9:
                return new ParcelStateE(in, null);
            case 10:
                return new StoredViewState(in, null);
            case 11:
                return new SavedState2(in, null);
            case 12:
                return new PagerSavedState(in, null);
            default:
                // After the constructor has read its part, two ints and a parcelable follow in
                // this order; the reads must match the order the data sits in the parcel, or later
                // fields get shifted values.
                ParcelStateF ng = new ParcelStateF(in, null);
                ng.first = in.readInt();
                ng.second = in.readInt();
                ng.third = in.readParcelable(null);
                return ng;
        }
    }

    @Override
    public final Object createFromParcel(Parcel in, ClassLoader loader) {
        switch (kind) {
            case 0:
                return restoreState(in, loader);
            case 1:
                Parcelable superState = in.readParcelable(loader);
                if (superState != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return SavedStateBase.EMPTY_STATE;
            case 2:
                return new ParcelState(in, loader);
            case 3:
                return new ParcelStateA(in, loader);
            case 4:
                return new ParcelStateB(in, loader);
            case 5:
                return new ParcelStateC(in, loader);
            case 6:
                return new BundleParcelable(in, loader);
            case 7:
                return new RestoredState(in, loader);
            case 8:
                return new ParcelStateD(in, loader);
            case 9:
                return new ParcelStateE(in, loader);
            case 10:
                return new StoredViewState(in, loader);
            case 11:
                return new SavedState2(in, loader);
            case 12:
                return new PagerSavedState(in, loader);
            default:
                ParcelStateF ng = new ParcelStateF(in, loader);
                ng.first = in.readInt();
                ng.second = in.readInt();
                ng.third = in.readParcelable(loader);
                return ng;
        }
    }

    // reads the stored value followed by the policy code (0, 1 or 2)
    public static MutableState2 restoreState(Parcel in, ClassLoader loader) {
        // Falls back to this class's own loader when none is given, so readValue still has a
        // loader to resolve value classes.
        Object value = in.readValue(loader == null ? CreatorFactory.class.getClassLoader() : loader);
        int policyCode = in.readInt();
        MutationPolicy policy;
        // Example: code 1 gives StructuralEqualityPolicy, 2 ReferentialEqualityPolicy and 0
        // NeverEqualPolicy; a code of 3 throws IllegalStateException, with the code placed in the
        // message by MessageFormatter.
        if (policyCode != 0) {
            if (policyCode != 1) {
                if (policyCode != 2) {
                    String message = MessageFormatter.format(policyCode, "Unsupported MutableState policy ", " was restored");
                    throw new IllegalStateException(message);
                }
                policy = ReferentialEqualityPolicy.INSTANCE;
            } else {
                policy = StructuralEqualityPolicy.INSTANCE;
            }
        } else {
            policy = NeverEqualPolicy.INSTANCE;
        }
        return new MutableState2(value, policy);
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 0:
                return new MutableState2[size];
            case 1:
                return new SavedStateBase[size];
            case 2:
                return new ParcelState[size];
            case 3:
                return new ParcelStateA[size];
            case 4:
                return new ParcelStateB[size];
            case 5:
                return new ParcelStateC[size];
            case 6:
                return new BundleParcelable[size];
            case 7:
                return new RestoredState[size];
            case 8:
                return new ParcelStateD[size];
            case 9:
                return new ParcelStateE[size];
            case 10:
                return new StoredViewState[size];
            case 11:
                return new SavedState2[size];
            case 12:
                return new PagerSavedState[size];
            default:
                return new ParcelStateF[size];
        }
    }
}
