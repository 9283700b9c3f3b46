/*
 * Captures a du4 entry's id, destination id, arguments and saved state in a Parcelable, so the
 * entry can be written to a Parcel and later rebuilt as a du4 through restoreEntry. writeToParcel
 * and the Parcel constructor must keep one field order: the string, the int, then the two bundles.
 * savedState is never null after either constructor, while arguments can be null when read from a
 * parcel.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class NavEntryState implements Parcelable {
    public static final NavEntryStateCompanion Companion = new NavEntryStateCompanion();
    public static final Parcelable.Creator<NavEntryState> CREATOR = new ParcelCreator(21);
    public final String entryId;
    public final int destinationId;
    public final Bundle arguments;
    public final Bundle savedState;

    public NavEntryState(du4 entry) {
        Intrinsics.checkNotNullParameter(entry, "entry");
        this.entryId = entry.f;
        this.destinationId = entry.b.id;
        this.arguments = entry.a();
        this.savedState = new Bundle();
        entry.i.c(this.savedState);
    }

    public NavEntryState(Parcel parcel) {
        String readString = parcel.readString();
        // A missing id means the parcel does not match what writeToParcel writes, and construction
        // fails here rather than later.
        Intrinsics.checkNotNull(readString);
        this.entryId = readString;
        this.destinationId = parcel.readInt();
        // Both bundles are read with this class's loader so that Parcelable values inside them can
        // be resolved.
        this.arguments = parcel.readBundle(NavEntryState.class.getClassLoader());
        Bundle readBundle = parcel.readBundle(NavEntryState.class.getClassLoader());
        // The saved-state bundle is required, matching the constructor from an entry, which always
        // creates one.
        Intrinsics.checkNotNull(readBundle);
        this.savedState = readBundle;
    }

    public final du4 restoreEntry(Context context, Handle handle, dz3 hostLifecycleState, ViewModelStoreHolder viewModelStoreHolder) {
        Intrinsics.checkNotNullParameter(hostLifecycleState, "hostLifecycleState");
        Bundle bundle = this.arguments;
        // Arguments are given the caller's context class loader before reuse so their custom
        // values unmarshal; destinationId is not passed to the rebuilt entry.
        if (bundle != null) {
            bundle.setClassLoader(context.getClassLoader());
        } else {
            bundle = null;
        }
        String str = this.entryId;
        Intrinsics.checkNotNullParameter(str, "id");
        return new du4(context, handle, bundle, hostLifecycleState, viewModelStoreHolder, str, this.savedState);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.entryId);
        parcel.writeInt(this.destinationId);
        parcel.writeBundle(this.arguments);
        parcel.writeBundle(this.savedState);
    }
}
