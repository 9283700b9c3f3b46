/*
 * Supplies a reflection GenericArrayType for a given component type, so an array of a generic type
 * can be described at runtime. Equality, hash code and name all derive from the component type
 * alone, and toString returns the type name.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class GenericArrayTypeImpl implements GenericArrayType, Type {
   public final Type componentType;

   public GenericArrayTypeImpl(Type elementType) {
      // A null component type fails here, so the other methods use the field unchecked.
      Intrinsics.checkNotNullParameter(elementType, "elementType");
      this.componentType = elementType;
   }

   @Override
   public final boolean equals(Object other) {
      // Matches any GenericArrayType implementation whose component type is equal, not only this
      // class.
      if (other instanceof GenericArrayType) {
         Type otherComponent = ((GenericArrayType) other).getGenericComponentType();
         if (Intrinsics.areEqual(this.componentType, otherComponent)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final Type getGenericComponentType() {
      return this.componentType;
   }

   @Override
   public final String getTypeName() {
      // The name is the component rendered by TypeNames.typeToString with "[]" appended.
      return TypeNames.typeToString(this.componentType) + "[]";
   }

   @Override
   public final int hashCode() {
      // Hashing only the component keeps this consistent with equals.
      return this.componentType.hashCode();
   }

   @Override
   public final String toString() {
      return this.getTypeName();
   }
}
