/*
 * Mutable pair of doubles for a complex number's real and imaginary parts, with value equality,
 * hashing and a readable string form.
 */
package com.callevex.android.inner;

public final class ComplexDouble {
   public double real;
   public double imaginary;


   public ComplexDouble(double real, double imaginary) {
      this.real = real;
      this.imaginary = imaginary;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof ComplexDouble)) {
         return false;
      } else {
         ComplexDouble that = (ComplexDouble)other;
         // Double.compare, unlike ==, treats NaN as equal to itself and tells 0.0 apart from -0.0.
         // This matches Double.hashCode, so equal objects get equal hashes.
         if(Double.compare(this.real, that.real) != 0) {
            return false;
         } else {
            return Double.compare(this.imaginary, that.imaginary) == 0;
         }
      }
   }

   @Override
   public final int hashCode() {
      double value = this.real;
      int hash = Double.hashCode(value) * 31;
      value = this.imaginary;
      return hash + Double.hashCode(value);
   }

   @Override
   public final String toString() {
      double value = this.real;
      String text = "ComplexDouble(_real=" + value + ", _imaginary=";
      value = this.imaginary;
      text = text + value + ')';
      return text;
   }
}
