/*
 * Builds one method signature. Each addParameter call appends a type string paired with an
 * optional map from index to qualifiers. The return type starts as "V" with no map until one of
 * the two setters replaces it. A qualifier array becomes a LinkedHashMap filled from an indexed
 * iterable over the qualifiers, keyed by each element's index, and is wrapped in a ResolvedMap.
 */
package com.callevex.android.inner;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class SignatureBuilder2 {
    public final String name;
    public final ArrayList parameters;
    /**
     * Each setter replaces this value rather than merging into it, so the last call wins.
     */
    public KeyValuePair returnType;

    public SignatureBuilder2(ClassWriter classWriter, String signature, String name) {
        this.name = name;
        this.parameters = new ArrayList();
        this.returnType = new KeyValuePair("V", null);
    }

    public final void addParameter(String type, JavaTypeQualifiers... qualifiers) {
        ResolvedMap resolvedMap;
        Intrinsics.checkNotNullParameter(type, "type");
        // With no qualifiers, a parameter's map is null rather than empty.
        // setReturnTypeWithAnnotations behaves differently: an empty array there yields an empty
        // ResolvedMap.
        if (qualifiers.length == 0) {
            resolvedMap = null;
        } else {
            IndexedIterable sequence = new IndexedIterable(new DispatchingAction(qualifiers, 4), 1);
            int capacity = MapUtils.mapCapacity(CollectionsKt.collectionSizeOrDefault(sequence, 10));
            // The capacity comes from the element count (10 when the count is unknown) and is
            // never below 16.
            LinkedHashMap map = new LinkedHashMap(capacity < 16 ? 16 : capacity);
            Iterator iterator = sequence.iterator();
            while (true) {
                ElementIterator elementIterator = (ElementIterator) iterator;
                if (!elementIterator.iterator.hasNext()) {
                    break;
                }
                IndexedValue indexedValue = (IndexedValue) elementIterator.next();
                // LinkedHashMap keeps insertion order. A repeated index would overwrite the
                // earlier entry.
                map.put(indexedValue.index, (JavaTypeQualifiers) indexedValue.value);
            }
            resolvedMap = new ResolvedMap(map);
        }
        this.parameters.add(new KeyValuePair(type, resolvedMap));
    }

    public final void setReturnType(Type2 type) {
        String desc;
        Intrinsics.checkNotNullParameter(type, "type");
        // Only the type descriptor is kept, so a return type set this way carries no qualifier
        // map.
        desc = type.getDesc();
        Intrinsics.checkNotNullExpressionValue(desc, "getDesc(...)");
        this.returnType = new KeyValuePair(desc, null);
    }

    public final void setReturnTypeWithAnnotations(String type, JavaTypeQualifiers... qualifiers) {
        Intrinsics.checkNotNullParameter(type, "type");
        // Unlike addParameter, this method has no empty-array shortcut, so the map is always
        // built.
        IndexedIterable sequence = new IndexedIterable(new DispatchingAction(qualifiers, 4), 1);
        int capacity = MapUtils.mapCapacity(CollectionsKt.collectionSizeOrDefault(sequence, 10));
        LinkedHashMap map = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        Iterator iterator = sequence.iterator();
        while (true) {
            ElementIterator elementIterator = (ElementIterator) iterator;
            if (!elementIterator.iterator.hasNext()) {
                break;
            }
            IndexedValue indexedValue = (IndexedValue) elementIterator.next();
            map.put(indexedValue.index, (JavaTypeQualifiers) indexedValue.value);
        }
        ResolvedMap resolvedMap = new ResolvedMap(map);
        this.returnType = new KeyValuePair(type, resolvedMap);
    }
}
