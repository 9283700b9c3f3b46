/*
 * Key-value store for saved state that is written out as a Bundle. saveState asks each registered
 * provider for its Bundle and checks that the value's type is allowed. It then routes the value to
 * a hook or into values, and pushes it to any observer for that key. Finally, values is flattened
 * into parallel keys and values lists.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class SavedStateHolder {
    public static final BundleStateFactory Companion = new BundleStateFactory();
    /**
     * Holds 29 entries, matching the hard-coded bound of the type-check loop in saveState, so
     * adding a type means changing that bound as well.
     */
    public static final Class[] allowedTypes = {Boolean.TYPE, boolean[].class, Double.TYPE, double[].class, Integer.TYPE, int[].class, Long.TYPE, long[].class, String.class, String[].class, Binder.class, Bundle.class, Byte.TYPE, byte[].class, Character.TYPE, char[].class, CharSequence.class, CharSequence[].class, ArrayList.class, Float.TYPE, float[].class, Parcelable.class, Parcelable[].class, Serializable.class, Short.TYPE, short[].class, SparseArray.class, Size.class, SizeF.class};
    /**
     * Holds the saved values. Its insertion order sets the order of the output lists.
     */
    public final LinkedHashMap values = new LinkedHashMap();
    /**
     * Keyed providers whose bundles are collected on every saveState call.
     */
    public final LinkedHashMap providers = new LinkedHashMap();
    /**
     * A key with a hook here has its bundle passed to the hook instead of being stored in values.
     */
    public final LinkedHashMap savedValueHooks = new LinkedHashMap();
    /**
     * Observers keyed like values, each updated with the newly saved bundle.
     */
    public final LinkedHashMap observers = new LinkedHashMap();
    public final SavedStateProvider provider = new NavStateSaver(this, 5);

    public SavedStateHolder() {
    }

    /**
     * Seeds values from the given map before any providers are queried.
     */
    public SavedStateHolder(HashMap hashMap) {
        this.values.putAll(hashMap);
    }

    public static final Bundle saveState(SavedStateHolder savedStateHolder) {
        LinkedHashMap linkedHashMap = savedStateHolder.values;
        Map linkedHashMapCopyOf = MapUtils.copyOf(savedStateHolder.providers);
        Iterator it = linkedHashMapCopyOf.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String str = (String) entry.getKey();
            Bundle bundleSaveState = ((SavedStateProvider) entry.getValue()).saveState();
            Intrinsics.checkNotNullParameter(str, "key");
            Companion.getClass();
            // A null bundle skips the type check and is still passed to the hook or stored, and
            // also sent to the observer.
            if (bundleSaveState != null) {
                int i = 0;
                while (true) {
                    // A Bundle matches Bundle.class at index 11 and leaves the loop. Getting
                    // through all 29 types with no match throws IllegalArgumentException naming
                    // the class.
                    if (i >= 29) {
                        throw new IllegalArgumentException("Can't put value with type " + String.valueOf(bundleSaveState.getClass()) + " into saved state");
                    }
                    Class cls2 = allowedTypes[i];
                    Intrinsics.checkNotNull(cls2);
                    if (cls2.isInstance(bundleSaveState)) {
                        break;
                    }
                    i++;
                }
            }
            Object obj = savedStateHolder.savedValueHooks.get(str);
            SavedValueHook savedValueHook = null;
            if (obj instanceof SavedValueHook) {
                savedValueHook = (SavedValueHook) obj;
            }
            // A value taken by a hook never lands in values, so it is left out of the returned
            // lists.
            if (savedValueHook != null) {
                savedValueHook.accept(bundleSaveState);
            } else {
                linkedHashMap.put(str, bundleSaveState);
            }
            // Observers are notified whether or not a hook took the value. Any observer must be a
            // StateFlowImpl, or the cast fails.
            ItemSource itemSource = (ItemSource) savedStateHolder.observers.get(str);
            if (itemSource != null) {
                ((StateFlowImpl) itemSource).setValueInternal(bundleSaveState);
            }
        }
        // Keys and values are gathered in one pass in insertion order, so index i of each list
        // belongs to the same entry.
        Set<String> setKeySet = linkedHashMap.keySet();
        ArrayList arrayList = new ArrayList(setKeySet.size());
        ArrayList arrayList2 = new ArrayList(arrayList.size());
        for (String str2 : setKeySet) {
            arrayList.add(str2);
            arrayList2.add(linkedHashMap.get(str2));
        }
        // The result holds two lists under keys and values; for example, entries a→x and b→y give
        // keys [a, b] and values [x, y].
        return ResultKt.bundleOf(new KeyValuePair("keys", arrayList), new KeyValuePair("values", arrayList2));
    }
}
