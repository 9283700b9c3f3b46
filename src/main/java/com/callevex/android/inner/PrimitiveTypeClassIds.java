/*
 * Builds once, at class load, an insertion-ordered set of top-level class IDs. There is one ID for
 * each entry of SourceHolder.all, named as a child of the root name by that entry's type name,
 * followed by three extra names from BuiltinFqNames.
 */
package com.callevex.android.inner;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public final class PrimitiveTypeClassIds {
   public static final LinkedHashSet classIds;

   static {
      Iterable primitiveTypes = (Iterable) SourceHolder.all;
      // Presizes the list to the iterable's size when it is a Collection, and to 10 otherwise.
      ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(primitiveTypes, 10));
      Iterator iterator = primitiveTypes.iterator();

      while (iterator.hasNext()) {
         SourceHolder primitiveType = (SourceHolder) iterator.next();
         Intrinsics.checkNotNullParameter(primitiveType, "primitiveType");
         arrayList.add(ResourceRegistry2.rootName.child(primitiveType.typeName));
      }

      List combinedList = CollectionsKt.plus(arrayList, BuiltinFqNames.firstExtraName.toFqName());
      combinedList = CollectionsKt.plus(combinedList, BuiltinFqNames.secondExtraName.toFqName());
      combinedList = CollectionsKt.plus(combinedList, BuiltinFqNames.thirdExtraName.toFqName());

      // LinkedHashSet keeps the list's order and drops any duplicate ID.
      LinkedHashSet set = new LinkedHashSet();
      for (FqName fqName : (List<FqName>) combinedList) {
         set.add(ClassIdKt.topLevelClassId(fqName));
      }

      classIds = set;
   }
}
