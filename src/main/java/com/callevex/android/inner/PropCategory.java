/*
 * Value class pairing a numeric category id with a name. Equality requires both to match, and
 * hashCode is built from both, so equal objects hash alike.
 */
package com.callevex.android.inner;

public final class PropCategory {

   public static final Placeholder21 Companion = new Placeholder21();
   public final int cateId;
   public final String name;

   /**
    * name must be non-null, because equals and hashCode call methods on it.
    */
   public PropCategory(int cateId, String name) {
      this.cateId = cateId;
      this.name = name;
   }

   @Override
   public final boolean equals(Object other) {
      boolean unequal = false;
      boolean result;
      if (this != other) {
         result = unequal;
         if (other instanceof PropCategory) {
            PropCategory category = (PropCategory)other;
            result = unequal;
            if (this.cateId == category.cateId) {
               result = unequal;
               if (this.name.equals(category.name)) {
                  result = true;
               }
            }
         }
      } else {
         result = true;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // For id 2 and name "a": 97 + 2 * 31 = 159.
      return this.name.hashCode() + Integer.hashCode(this.cateId) * 31;
   }

   @Override
   public final String toString() {
      return "PropCategory(cateId=" + this.cateId + ", name=" + this.name + ")";
   }
}
