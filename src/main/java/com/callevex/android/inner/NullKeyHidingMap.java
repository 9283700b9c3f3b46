/*
 * Presents a wrapped map as though any entry under a null key were absent from lookups and counts,
 * while clear, put, putAll, remove, values and toString go straight to the wrapped map. Entry and
 * key views come from SizeModifiers.filter with a NonNullKeyPredicate, and containsValue and
 * hashCode walk that filtered entry view.
 */
package com.callevex.android.inner;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NullKeyHidingMap implements Map {
    public final Map wrapped;

    public NullKeyHidingMap(Map wrapped) {
        this.wrapped = wrapped;
    }

    public final void clear() {
        this.wrapped.clear();
    }

    public final boolean containsKey(Object key) {
        return key != null && this.wrapped.containsKey(key);
    }

    public final boolean containsValue(Object value) {
        // Casts the filtered entry view to FilteredSet, so any other return type from
        // SizeModifiers.filter throws ClassCastException; a null value is matched by identity and
        // any other value by equals.
        Iterator iterator = ((FilteredSet) this.entrySet()).iterator();
        if (value == null) {
            while (iterator.hasNext()) {
                if (((Map.Entry) iterator.next()).getValue() == null) {
                    return true;
                }
            }

            return false;
        } else {
            do {
                if (!iterator.hasNext()) {
                    return false;
                }
            } while (!value.equals(((Map.Entry) iterator.next()).getValue()));

            return true;
        }
    }

    public final Set entrySet() {
        return SizeModifiers.filter(this.wrapped.entrySet(), new NonNullKeyPredicate(0));
    }

    public final boolean equals(Object other) {
        return other != null && ComposeUiHelpers.mapEquals((Map) this, other);
    }

    public final Object get(Object key) {
        Object result;
        if (key == null) {
            result = null;
        } else {
            result = this.wrapped.get(key);
        }

        // The result is cast to List, so a stored value of another type throws ClassCastException
        // here; a null key yields null without touching the wrapped map.
        return (List) result;
    }

    public final int hashCode() {
        return SizeModifiers.hashCodeOf(this.entrySet());
    }

    public final boolean isEmpty() {
        // Also empty when the null key is the only entry, which matches size reporting 0.
        return this.wrapped.isEmpty() || this.wrapped.size() == 1 && this.wrapped.containsKey(null);
    }

    public final Set keySet() {
        return SizeModifiers.filter(this.wrapped.keySet(), new NonNullKeyPredicate(1));
    }

    public final Object put(Object key, Object value) {
        return this.wrapped.put(key, value);
    }

    public final void putAll(Map map) {
        this.wrapped.putAll(map);
    }

    public final Object remove(Object key) {
        return this.wrapped.remove(key);
    }

    public final int size() {
        // For example, {null=a, k=b} reports 1.
        return this.wrapped.size() - (this.wrapped.containsKey(null) ? 1 : 0);
    }

    public final String toString() {
        return this.wrapped.toString();
    }

    public final Collection values() {
        // Unfiltered, so a value stored under the null key still appears here.
        return this.wrapped.values();
    }
}
