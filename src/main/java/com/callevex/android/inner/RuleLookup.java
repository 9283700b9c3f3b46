/*
 * Declares nine list-returning lookups. Six take a LookupContainer as their first argument. The
 * three that take a descriptor instead (listByGroup, listAll and listByScope) return ArrayList
 * rather than List.
 */
package com.callevex.android.inner;

import java.util.ArrayList;
import java.util.List;

public interface RuleLookup {

    public List listByRule(LookupContainer partialSampleTable, ProtoClass2 ruleType);

    public List listByRuleAt(LookupContainer partialSampleTable, w7 location, int ruleType);

    /**
     * listByGroup and listByScope both take a NameTable as their second argument.
     */
    public ArrayList listByGroup(TypeDescriptor markerManager, NameTable recognizeKey);

    public List listByOwner(LookupContainer partialSampleTable, EntryDescriptor stringPool);

    public ArrayList listAll(ClassDescriptor aluminiumPatch);

    public List listInRange(LookupContainer partialSampleTable, w7 location, int sampleNumber, int errorNumber, ParameterDescriptor sampleNode);

    public List listByEntry(LookupContainer partialSampleTable, ProtoClass2 entryType);

    public List listByIndex(LookupContainer partialSampleTable, w7 location, int index);

    public ArrayList listByScope(TypeParameterDescriptor memoryMon, NameTable pictureProducer);
}
