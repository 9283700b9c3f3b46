/*
 * Sets and reads a button tint list and sets the tint mode, which has no getter here.
 */
package com.callevex.android.inner;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface SupportButtonTintable {

  void setSupportButtonTintList(ColorStateList tint);

  ColorStateList getSupportButtonTintList();

  void setSupportButtonTintMode(PorterDuff.Mode tintMode);
}
