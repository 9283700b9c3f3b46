/*
 * Stateless singleton that sets or clears a view's translation callback; setting always installs
 * the shared callback instance after the compat prepare call.
 */
package com.callevex.android.inner;

import android.view.View;

public final class ViewTranslationHelper {
   public static final ViewTranslationHelper INSTANCE = new ViewTranslationHelper();

   public final void clearTranslationCallback(View view) {
      view.clearViewTranslationCallback();
   }

   public final void setTranslationCallback(View view) {
      ViewTranslationCallbackImpl callback = ViewTranslationCallbackImpl.INSTANCE;
      TranslationCompat.prepare();
      view.setViewTranslationCallback(callback);
   }
}
