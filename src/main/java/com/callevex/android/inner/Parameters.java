/*
 * Wraps a map of parameter entries with value equality: two instances are equal exactly when their
 * maps are equal, and the hash code comes from the map. Iteration yields one KeyValuePair per
 * entry.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.markers.KMappedMarker;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class Parameters implements Iterable, KMappedMarker {
    public static final ParametersCompanion Companion = new ParametersCompanion();
    /**
     * Shared instance backed by Alignment.EMPTY.
     */
    public static final Parameters EMPTY = new Parameters(Alignment.EMPTY);
    public final Map entries;

    public Parameters(Map map) {
        this.entries = map;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Parameters) {
            return Intrinsics.areEqual(this.entries, ((Parameters) obj).entries);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.entries.hashCode();
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        Map map = this.entries;
        // Iteration runs over a list snapshot built up front, so changes to the map after this
        // call do not appear in the iterator.
        ArrayList arrayList = new ArrayList(map.size());
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String str = (String) entry.getKey();
            // Entries must hold null values: {"a": null} yields one pair ("a", null), while any
            // non-null value throws ClassCastException. Keys are cast to String.
            if (entry.getValue() != null) {
                throw new ClassCastException();
            }
            arrayList.add(new KeyValuePair(str, (Object) null));
        }
        return arrayList.iterator();
    }

    @Override
    public final String toString() {
        return "Parameters(entries=" + this.entries + ")";
    }
}
