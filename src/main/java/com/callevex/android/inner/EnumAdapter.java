/*
 * Pairs a Name, handed to TypeAdapterBase, with the Enum constant it represents.
 */
package com.callevex.android.inner;

public final class EnumAdapter extends TypeAdapterBase implements EnumBacked {
   public final Enum enumValue;

   public EnumAdapter(Name name, Enum enumeration) {
      super(name);
      this.enumValue = enumeration;
   }
}
