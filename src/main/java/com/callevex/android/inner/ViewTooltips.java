/*
 * Sets a view's tooltip text by passing it straight to the platform View.
 */
package com.callevex.android.inner;

import android.view.View;

public abstract class ViewTooltips {
   public static void setTooltipText(View view, CharSequence text) {
      view.setTooltipText(text);
   }
}
