/*
 * Implements java.lang.reflect.ParameterizedType from a raw class, an optional owner type and a
 * list of type arguments. getTypeName renders the type through TypeNames, and toString returns the
 * same text. equals accepts any ParameterizedType whose raw type, owner and argument array are
 * equal, and hashCode combines the same three parts.
 */
package com.callevex.android.inner;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;

public final class ParameterizedTypeImpl implements ParameterizedType, Type {
   public final Type[] typeArguments;
   public final Type ownerType;
   public final Class rawType;

   public ParameterizedTypeImpl(Class rawType, Type ownerType, ArrayList args) {
      this.rawType = rawType;
      this.ownerType = ownerType;
      // The arguments are copied into a new array at construction, so later changes to the list do
      // not affect this type.
      this.typeArguments = (Type[])args.toArray(new Type[0]);
   }

   @Override
   public Type[] getActualTypeArguments() {
      return this.typeArguments;
   }

   @Override
   public Type getOwnerType() {
      return this.ownerType;
   }

   @Override
   public Type getRawType() {
      return this.rawType;
   }

   @Override
   public String getTypeName() {
      StringBuilder builder = new StringBuilder();
      Type owner = this.ownerType;
      Class raw = this.rawType;
      // With an owner, the name is the owner's text, '$', then the raw class's simple name;
      // without one, the raw class is rendered on its own. Example: an owner rendered as 'a.Outer'
      // and raw class Inner with one argument give 'a.Outer$Inner<', the formatted argument, then
      // '>'.
      if (owner != null) {
         builder.append(TypeNames.typeToString(owner));
         builder.append("$");
         builder.append(raw.getSimpleName());
      } else {
         builder.append(TypeNames.typeToString((Type)raw));
      }

      Type[] arguments = this.typeArguments;
      // Angle brackets are added only when there is at least one argument, so a type with no
      // arguments renders as its bare name.
      if (arguments.length != 0) {
         CollectionsKt.joinTo(arguments, builder, ", ", "<", ">", "...", TypeArgumentFormatter.INSTANCE);
      }

      return builder.toString();
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      label28: {
         if (other instanceof ParameterizedType) {
            ParameterizedType type = (ParameterizedType)other;
            if (Intrinsics.areEqual((Object)this.rawType, (Object)type.getRawType()) && Intrinsics.areEqual((Object)this.ownerType, (Object)type.getOwnerType())) {
               if (Arrays.equals(this.typeArguments, type.getActualTypeArguments())) {
                  result = true;
                  break label28;
               }
            }
         }

         result = false;
      }

      return result;
   }

   @Override
   public int hashCode() {
      int rawHash = this.rawType.hashCode();
      Type owner = this.ownerType;
      int ownerHash;
      if (owner != null) {
         ownerHash = owner.hashCode();
      } else {
         ownerHash = 0;
      }

      // A null owner contributes 0; XOR of the three hashes uses only the fields equals compares,
      // so equal instances hash alike.
      return rawHash ^ ownerHash ^ Arrays.hashCode((Object[])this.typeArguments);
   }

   @Override
   public String toString() {
      return this.getTypeName();
   }
}
