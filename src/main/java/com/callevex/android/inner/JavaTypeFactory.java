/*
 * Static helpers that build TypeInstance objects. createEmptyListType uses the shared
 * Collections.EMPTY_LIST as the value and flags its PrioritizedItem true, while createWithValue
 * takes any value and flags it false.
 */
package com.callevex.android.inner;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public abstract class JavaTypeFactory extends TypeBase implements Serializable {
   public static TypeInstance createEmptyListType(TypeBase rawType, TypeBase valueDesc, int priority, TypeKind object, Class<?> handler) {
      // Collections.EMPTY_LIST is immutable, so adding to this value throws
      // UnsupportedOperationException.
      List list = Collections.EMPTY_LIST;
      return new TypeInstance(rawType, list, valueDesc, new PrioritizedItem(priority, object, true), handler);
   }

   public static TypeInstance createWithValue(TypeBase rawType, Object value, TypeBase valueDesc, int priority, TypeKind object, Class<?> handler) {
      return new TypeInstance(rawType, value, valueDesc, new PrioritizedItem(priority, object, false), handler);
   }

   public JavaTypeFactory() {
      super(0);
   }
}
