/*
 * Pairs the name of an inline class's underlying property with that property's type. toString
 * prints both fields.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class InlineClassRepresentation extends ClassRepresentation {
   public final Name underlyingPropertyName;
   public final SimpleType underlyingType;

   public InlineClassRepresentation(Name underlyingPropertyName, SimpleType underlyingType) {
      super();
      // Only underlyingType is null-checked; the property name is not.
      Intrinsics.checkNotNullParameter(underlyingType, "underlyingType");
      this.underlyingPropertyName = underlyingPropertyName;
      this.underlyingType = underlyingType;
   }

   /**
    * Reports whether the given name matches the stored property name; the stored name is the
    * receiver of equals, so a null stored name throws here while a null argument gives false.
    */
   public final boolean a(Name name) {
      return this.underlyingPropertyName.equals(name);
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("InlineClassRepresentation(underlyingPropertyName=");
      builder.append(this.underlyingPropertyName);
      builder.append(", underlyingType=");
      builder.append(this.underlyingType);
      builder.append(")");
      return builder.toString();
   }
}
