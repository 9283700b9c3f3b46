/*
 * Pairs a string key with a map of string extras as a value object that can travel in a Parcel.
 * Two instances are equal when both key and map are equal, and the hash combines the same two
 * fields. writeToParcel and the creator built in the static block must agree on one layout.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;
import java.util.Set;

public final class ExtrasKey implements Parcelable {
    @Deprecated
    public static final Parcelable.Creator<ExtrasKey> CREATOR;
    private static final ExtrasKeyCompanion Companion;
    public final String key;
    public final Map extras;

    static {
        Companion = new ExtrasKeyCompanion();
        // The creator is an IndexedParcelCreator with selector 19, and it must read back exactly
        // what writeToParcel writes.
        CREATOR = new IndexedParcelCreator(19);
    }

    public ExtrasKey(String primaryKey, Map supplement) {
        this.key = primaryKey;
        this.extras = supplement;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof ExtrasKey)) {
            return false;
        }

        ExtrasKey otherKey = (ExtrasKey) other;
        String otherString = otherKey.key;
        boolean keysMatch = Intrinsics.areEqual(this.key, otherString);
        if (!keysMatch) {
            return false;
        }

        boolean extrasMatch = Intrinsics.areEqual(this.extras, otherKey.extras);
        return extrasMatch;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the key's hash plus the map's hash, matching the two fields that
        // equals compares.
        int left = this.key.hashCode() * 31;
        Map map = this.extras;
        return left + map.hashCode();
    }

    @Override
    public final String toString() {
        return "Key(key=" + this.key + ", extras=" + this.extras + ")";
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        Map mapValue = this.extras;
        int size = mapValue.size();
        // The entry count comes before the pairs so a reader knows how many to read. An empty map
        // writes just the key and 0.
        dest.writeInt(size);

        for (Map.Entry entry : (Set<Map.Entry>) mapValue.entrySet()) {
            // Every key and value is cast to String, so a map holding other types throws
            // ClassCastException here.
            String mapKey = (String) entry.getKey();
            String mapValue2 = (String) entry.getValue();
            dest.writeString(mapKey);
            dest.writeString(mapValue2);
        }
    }
}
