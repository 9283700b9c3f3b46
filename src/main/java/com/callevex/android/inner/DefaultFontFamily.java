/*
 * Default font family, identified only by its fixed string form.
 */
package com.callevex.android.inner;

public final class DefaultFontFamily extends BaseFontFamily {

  public final String toString() {
    return "FontFamily.Default";
  }
}
