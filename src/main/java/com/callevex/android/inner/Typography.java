/*
 * An immutable set of fifteen text styles, in display, headline, title, body and label sizes, with
 * value equality. The constructor takes only eight of them, titleLarge through labelMedium, and
 * replaces each with its TypographyDefaults counterpart when that style's mask bit is set. The
 * three display styles, the three headline styles and labelSmall come from TypographyDefaults in
 * every case. equals, hashCode and toString walk all fifteen fields in declaration order.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class Typography {
   public final TextStyle2 displayLarge;
   public final TextStyle2 displayMedium;
   public final TextStyle2 displaySmall;
   public final TextStyle2 headlineLarge;
   public final TextStyle2 headlineMedium;
   public final TextStyle2 headlineSmall;
   public final TextStyle2 titleLarge;
   public final TextStyle2 titleMedium;
   public final TextStyle2 titleSmall;
   public final TextStyle2 bodyLarge;
   public final TextStyle2 bodyMedium;
   public final TextStyle2 bodySmall;
   public final TextStyle2 labelLarge;
   public final TextStyle2 labelMedium;
   public final TextStyle2 labelSmall;

   // bits in mask select the default style instead of the passed one
   public Typography(TextStyle2 titleLarge, TextStyle2 titleMedium, TextStyle2 titleSmall, TextStyle2 bodyLarge, TextStyle2 bodyMedium, TextStyle2 bodySmall, TextStyle2 labelLarge, TextStyle2 labelMedium, int mask) {
      // These six fields and labelSmall ignore the arguments and the mask, so two instances can
      // differ only in the eight title, body and label styles.
      this.displayLarge = TypographyDefaults.displayLarge;
      this.displayMedium = TypographyDefaults.displayMedium;
      this.displaySmall = TypographyDefaults.displaySmall;
      this.headlineLarge = TypographyDefaults.headlineLarge;
      this.headlineMedium = TypographyDefaults.headlineMedium;
      this.headlineSmall = TypographyDefaults.headlineSmall;
      // Bits 64 through 8192, doubling each time, map in order to the eight style parameters. For
      // mask 1088 (64 + 1024), titleLarge and bodyMedium take defaults and the other six keep the
      // styles passed in; a set bit makes its argument unused, even if it is null.
      this.titleLarge = (mask & 64) != 0 ? TypographyDefaults.titleLarge : titleLarge;
      this.titleMedium = (mask & 128) != 0 ? TypographyDefaults.titleMedium : titleMedium;
      this.titleSmall = (mask & 256) != 0 ? TypographyDefaults.titleSmall : titleSmall;
      this.bodyLarge = (mask & 512) != 0 ? TypographyDefaults.bodyLarge : bodyLarge;
      this.bodyMedium = (mask & 1024) != 0 ? TypographyDefaults.bodyMedium : bodyMedium;
      this.bodySmall = (mask & 2048) != 0 ? TypographyDefaults.bodySmall : bodySmall;
      this.labelLarge = (mask & 4096) != 0 ? TypographyDefaults.labelLarge : labelLarge;
      this.labelMedium = (mask & 8192) != 0 ? TypographyDefaults.labelMedium : labelMedium;
      // labelSmall has neither a parameter nor a mask bit.
      this.labelSmall = TypographyDefaults.labelSmall;
   }

   @Override
   public final boolean equals(Object other) {
      // Checks identity first, then type, then compares the fields one by one in a null-safe way,
      // stopping at the first mismatch.
      if (this == other) {
         return true;
      } else if (!(other instanceof Typography)) {
         return false;
      } else {
         Typography typography = (Typography)other;
         if (!Intrinsics.areEqual(this.displayLarge, typography.displayLarge)) {
            return false;
         } else if (!Intrinsics.areEqual(this.displayMedium, typography.displayMedium)) {
            return false;
         } else if (!Intrinsics.areEqual(this.displaySmall, typography.displaySmall)) {
            return false;
         } else if (!Intrinsics.areEqual(this.headlineLarge, typography.headlineLarge)) {
            return false;
         } else if (!Intrinsics.areEqual(this.headlineMedium, typography.headlineMedium)) {
            return false;
         } else if (!Intrinsics.areEqual(this.headlineSmall, typography.headlineSmall)) {
            return false;
         } else if (!Intrinsics.areEqual(this.titleLarge, typography.titleLarge)) {
            return false;
         } else if (!Intrinsics.areEqual(this.titleMedium, typography.titleMedium)) {
            return false;
         } else if (!Intrinsics.areEqual(this.titleSmall, typography.titleSmall)) {
            return false;
         } else if (!Intrinsics.areEqual(this.bodyLarge, typography.bodyLarge)) {
            return false;
         } else if (!Intrinsics.areEqual(this.bodyMedium, typography.bodyMedium)) {
            return false;
         } else if (!Intrinsics.areEqual(this.bodySmall, typography.bodySmall)) {
            return false;
         } else if (!Intrinsics.areEqual(this.labelLarge, typography.labelLarge)) {
            return false;
         } else if (!Intrinsics.areEqual(this.labelMedium, typography.labelMedium)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.labelSmall, typography.labelSmall);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Folds each field's hash with a multiply-by-31 step, in the same order equals compares
      // them, so equal instances hash alike. Unlike equals, it calls hashCode on each field
      // directly, so every field must be non-null here.
      return (((((((((((((this.displayLarge.hashCode() * 31 + this.displayMedium.hashCode()) * 31
              + this.displaySmall.hashCode()) * 31 + this.headlineLarge.hashCode()) * 31
              + this.headlineMedium.hashCode()) * 31 + this.headlineSmall.hashCode()) * 31
              + this.titleLarge.hashCode()) * 31 + this.titleMedium.hashCode()) * 31
              + this.titleSmall.hashCode()) * 31 + this.bodyLarge.hashCode()) * 31
              + this.bodyMedium.hashCode()) * 31 + this.bodySmall.hashCode()) * 31
              + this.labelLarge.hashCode()) * 31 + this.labelMedium.hashCode()) * 31
              + this.labelSmall.hashCode();
   }

   @Override
   public final String toString() {
      // Lists every field by name, in declaration order.
      return "Typography(displayLarge=" + this.displayLarge + ", displayMedium=" + this.displayMedium
              + ",displaySmall=" + this.displaySmall + ", headlineLarge=" + this.headlineLarge
              + ", headlineMedium=" + this.headlineMedium + ", headlineSmall=" + this.headlineSmall
              + ", titleLarge=" + this.titleLarge + ", titleMedium=" + this.titleMedium
              + ", titleSmall=" + this.titleSmall + ", bodyLarge=" + this.bodyLarge
              + ", bodyMedium=" + this.bodyMedium + ", bodySmall=" + this.bodySmall
              + ", labelLarge=" + this.labelLarge + ", labelMedium=" + this.labelMedium
              + ", labelSmall=" + this.labelSmall + ")";
   }
}
