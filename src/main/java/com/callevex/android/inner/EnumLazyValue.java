/*
 * Computes one piece of reflection data about the owner's class, with kind choosing which of three
 * results invoke builds. Kind 0 returns the class's declared nested classes, filtered and mapped
 * through ClassFunctions and then collected. Kind 1 returns a map from name to field entry for the
 * enum-constant fields only. Any other kind joins the owner's primary and secondary members into
 * one collection. Each call to invoke computes its result again.
 */
package com.callevex.android.inner;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class EnumLazyValue implements Function0 {
    public final int kind;
    public final ClassReflectionData owner;

    public EnumLazyValue(ClassReflectionData kTypeUnwrapEnum, int kind) {
        this.kind = kind;
        this.owner = kTypeUnwrapEnum;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Class[] declaredClasses = this.owner.classImpl.jClass.getDeclaredClasses();
                ItemSequence itemSequence =
                        ArraysKt.asSequence(declaredClasses);
                ClassFunctions excludeFilter = ClassFunctions.EXCLUDE_FILTER;
                return CollectionsKt.toCollection(SequenceOps.collect(SequenceOps.mapped(new FilteringSequence(itemSequence, false, excludeFilter), ClassFunctions.TRANSFORM)));
            case 1:
                Iterable iterable = this.owner.classImpl.fieldEntries();
                ArrayList collection = new ArrayList();
                for (Object next : iterable) {
                    if (((FieldEntry) next).field.isEnumConstant()) {
                        collection.add(next);
                    }
                }
                // The map is presized from the enum-constant count, as given by
                // ListUtilsKt.sizeOrDefault with 10 as its default, through MapUtils.capacityFor,
                // and never below 16.
                int capacity = MapUtils.capacityFor(ListUtilsKt.sizeOrDefault(collection, 10));
                if (capacity < 16) {
                    capacity = 16;
                }
                // LinkedHashMap keeps the order in which fields were listed; if two entries share
                // a name, the later one replaces the earlier.
                LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
                for (Object next2 : collection) {
                    linkedHashMap.put(((FieldEntry) next2).name(), next2);
                }
                return linkedHashMap;
            default:
                final ReflectionData data = this.owner;
                return CollectionMerge.concat(data.primaryMembers(), (Iterable) data.secondaryMembers());
        }
    }
}
