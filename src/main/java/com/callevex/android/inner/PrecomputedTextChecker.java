/*
 * Accepts only text that is an android.text.PrecomputedText, which means null is rejected. The
 * type number is passed unchanged to TextTypeMatcher.
 */
package com.callevex.android.inner;

import android.text.PrecomputedText;

public final class PrecomputedTextChecker extends TextTypeMatcher {
   @Override
   public final boolean matches(CharSequence text) {
      boolean isPrecomputed;
      if (text instanceof PrecomputedText) {
         isPrecomputed = true;
      } else {
         isPrecomputed = false;
      }

      return isPrecomputed;
   }

   public PrecomputedTextChecker(int type) {
      super(type);
   }
}
