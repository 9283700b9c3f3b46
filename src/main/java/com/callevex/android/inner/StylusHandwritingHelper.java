/*
 * A single shared instance that asks the given InputMethodManager to start stylus handwriting in
 * the given view.
 */
package com.callevex.android.inner;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class StylusHandwritingHelper {
   public static final StylusHandwritingHelper instance;

   public final void startHandwriting(InputMethodManager imm, View view) {
      imm.startStylusHandwriting(view);
   }

   static {
      instance = new StylusHandwritingHelper();
   }
}
